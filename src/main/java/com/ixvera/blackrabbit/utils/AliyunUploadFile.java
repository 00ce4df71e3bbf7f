package com.ixvera.blackrabbit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.net.URI;

/**
 * Uploads one file to Aliyun OSS with STS credentials (a PutObject under "video/<fileName>").
 * Progress comes on the SDK's thread; the end (success with the file's URL under host, or
 * failure) on the main thread.
 */
public class AliyunUploadFile {
    private final AliyunUploadView view;
    private OSSAsyncTask aliTask;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AliyunUploadFile(AliyunUploadView view) {
        this.view = view;
    }

    /** The running upload, for cancel(); null before the first one. */
    public OSSAsyncTask getAliTask() {
        return aliTask;
    }

    public void uploadFile(Context context, String accessId, String accessKeySecret, String securityToken,
                           String endpointUrl, String bucketName, String host, String fileName, String localPath) {
        ClientConfiguration conf = new ClientConfiguration();
        // no HTTPDNS lookups; the Host header an IP endpoint needs (read only for IP endpoints)
        conf.setHttpDnsEnable(false);
        URI uri = URI.create(endpointUrl);
        conf.setIpWithHeader(uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : ""));
        OSS oss = new OSSClient(context.getApplicationContext(), endpointUrl,
                new OSSStsTokenCredentialProvider(accessId, accessKeySecret, securityToken), conf);
        String key = "video/" + fileName;
        PutObjectRequest put = new PutObjectRequest(bucketName, key, localPath);
        put.setProgressCallback((request, current, total) -> view.uploadProgress(current, total));
        aliTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                main.post(() -> view.uploadSuccess(host + "/" + key, key));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException ce, ServiceException se) {
                String msg = se != null ? se.getErrorCode() + " " + se.getMessage() : String.valueOf(ce);
                main.post(() -> view.uploadFailed(msg));
            }
        });
    }

    public interface AliyunUploadView {
        void uploadProgress(long currentSize, long totalSize);

        void uploadSuccess(String url, String fileKey);

        void uploadFailed(String msg);
    }
}
