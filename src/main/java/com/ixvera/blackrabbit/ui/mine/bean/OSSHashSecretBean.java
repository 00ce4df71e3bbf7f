/*
 * Carries what a form upload to OSS needs: the host to post to and, nested, the signed fields to
 * send with the file. Nothing here builds or checks these values; every member is a plain getter.
 */
package com.ixvera.blackrabbit.ui.mine.bean;

/**
 * Video upload voucher: the OSS post-object form fields (aliyunData) and the host they go to.
 */
public class OSSHashSecretBean {
    private AliyunDataBean aliyunData;
    private String host;

    public AliyunDataBean getAliyunData() {
        return aliyunData;
    }

    public String getHost() {
        return host;
    }

    /**
     * A static nested class, so it can be created without an outer instance; all its values are
     * plain strings.
     */
    public static class AliyunDataBean {
        private String key;
        private String policy;
        private String OSSAccessKeyId;
        private String successActionStatus;
        private String signature;
        private String callback;

        public String getKey() {
            return key;
        }

        public String getPolicy() {
            return policy;
        }

        public String getOSSAccessKeyId() {
            return OSSAccessKeyId;
        }

        public String getSuccessActionStatus() {
            return successActionStatus;
        }

        public String getSignature() {
            return signature;
        }

        public String getCallback() {
            return callback;
        }
    }
}
