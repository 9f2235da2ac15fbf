/*
 * Uploads local images as one multipart request and returns an Observable whose list holds one URL
 * per input path, in input order. Remote paths skip upload, and the server's URLs are put back
 * into the slots of the local paths.
 */
package com.lanrilor.parent.util;

import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpConfig;
import com.lanrilor.parent.net.HttpHeper;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads local pictures into a folder of the server; the result holds the URLs of all the given
 * pictures in order. Pictures already on the server (an edited form's) are passed on as they are.
 */
public class UpdataFileUtil {

    public static Observable<CommonResult<List<String>>> upLoadObservable(String folder, List<String> paths) {
        Map<String, RequestBody> params = new HashMap<>();
        // The target folder goes as a plain-text form field next to the file parts.
        params.put("folder", RequestBody.create(MediaType.parse("text/plain"), folder));
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            // A path starting with "http" counts as already on the server and gets no part. paths
            // must be non-null with no null entries.
            if (!path.startsWith("http")) {
                File file = new File(path);
                parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file)));
            }
        }
        // With nothing to upload, an OK result carrying a copy of the paths is emitted at once,
        // with no network call.
        if (parts.isEmpty()) {
            CommonResult<List<String>> result = new CommonResult<>();
            result.setStatus(HttpConfig.RESPONSE_OK);
            result.setData(new ArrayList<>(paths));
            return Observable.just(result);
        }
        return HttpHeper.get().updateFileService().updateImg(params, parts.toArray(new MultipartBody.Part[0]))
                .map(result -> {
                    // Assumes the server returns one URL per uploaded part, in the order the parts
                    // were added. A non-OK result passes through unchanged.
                    if (HttpConfig.RESPONSE_OK.equals(result.getStatus())) {
                        List<String> urls = new ArrayList<>();
                        int uploaded = 0;
                        for (String path : paths) {
                            // uploaded walks the server list in step with the local paths.
                            // Example: [remote A, /x.jpg, /y.jpg] with server [u1, u2] gives
                            // [remote A, u1, u2].
                            urls.add(path.startsWith("http") ? path : result.getData().get(uploaded++));
                        }
                        result.setData(urls);
                    }
                    return result;
                });
    }
}
