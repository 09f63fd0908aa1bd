/*
 * Sends a body labelled image/jpeg by HTTP PUT to a newly named url under ApiUtils.IMG_URL and, on
 * a 2xx reply, returns that same url.
 */
package com.selmetec.wen.util;

import com.selmetec.lib.util.MyLog;
import com.selmetec.model.util.ApiUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传到对象存储：同步调用（在 Observable.map 里，非主线程），返回图片的公开地址，失败返回 null
 */
public class OSSUtils {

    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public static String uploadFile(String filePath) {
        // A null path, a missing file or a directory returns null before any request is made.
        if (filePath == null || !new File(filePath).isFile()) {
            return null;
        }
        return upload(RequestBody.create(JPEG, new File(filePath)));
    }

    public static String uploadFile(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return upload(RequestBody.create(JPEG, data));
    }

    private static String upload(RequestBody body) {
        // The name is a random UUID with hyphens removed, 32 hex digits plus .jpg, so each upload
        // gets its own url.
        String url = ApiUtils.IMG_URL + "upload/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        Request request = new Request.Builder().url(url).put(body).build();
        // execute blocks the calling thread; try-with-resources closes the response whether or not
        // it succeeded.
        try (Response response = CLIENT.newCall(request).execute()) {
            if (response.isSuccessful()) {
                return url;
            }
            MyLog.log("上传失败：" + response.code());
        } catch (IOException e) {
            MyLog.log("上传失败：" + e.getMessage());
        }
        return null;
    }
}
