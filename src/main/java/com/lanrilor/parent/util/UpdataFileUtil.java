package com.lanrilor.parent.util;

import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpHeper;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads local pictures into a folder of the server; the result holds their URLs in order.
 */
public class UpdataFileUtil {

    public static Observable<CommonResult<List<String>>> upLoadObservable(String folder, List<String> paths) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("folder", RequestBody.create(MediaType.parse("text/plain"), folder));
        MultipartBody.Part[] parts = new MultipartBody.Part[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            parts[i] = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
        }
        return HttpHeper.get().updateFileService().updateImg(params, parts);
    }
}
