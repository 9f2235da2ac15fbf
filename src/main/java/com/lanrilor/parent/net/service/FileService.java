/*
 * Retrofit endpoints for file transfer: a multipart image upload returning a list of strings, and
 * a download from any absolute URL.
 */
package com.lanrilor.parent.net.service;

import com.lanrilor.parent.net.CommonResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileService {
    /*上传图片*/
    @Multipart
    @POST("commonality/imageUpload")
    Observable<CommonResult<List<String>>> updateImg(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part... file);

    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String url);
}
