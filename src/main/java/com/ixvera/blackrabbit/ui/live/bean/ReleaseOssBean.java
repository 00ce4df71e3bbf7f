package com.ixvera.blackrabbit.ui.live.bean;

/**
 * OSS upload credentials from common/getSignature: the endpoint (url), bucket, STS keys, and the
 * host under which an uploaded object is read.
 */
public class ReleaseOssBean {
    private String accessid;
    private String accessKeySecret;
    private String securityToken;
    private String url;
    private String bucketName;
    private String host;

    public String getAccessid() {
        return accessid;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getUrl() {
        return url;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getHost() {
        return host;
    }
}
