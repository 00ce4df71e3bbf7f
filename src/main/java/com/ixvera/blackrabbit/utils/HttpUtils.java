package com.ixvera.blackrabbit.utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Direct form uploads (the OSS post-object upload of a video).
 */
public class HttpUtils {

    /**
     * Multipart POST: the params as form fields, then the file as part "file" named fileName.
     * Runs on the calling thread.
     */
    public static Response postFile(String url, Map params, String filePath, String fileName) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object key : params.keySet()) {
            body.addFormDataPart(String.valueOf(key), String.valueOf(params.get(key)));
        }
        body.addFormDataPart("file", fileName,
                RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath)));
        Request request = new Request.Builder().url(url).post(body.build()).build();
        return new OkHttpClient().newCall(request).execute();
    }
}
