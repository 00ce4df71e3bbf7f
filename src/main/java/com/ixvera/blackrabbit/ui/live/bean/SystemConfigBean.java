/*
 * Holds system-wide settings as one serializable bean of String fields: agreement and notice
 * texts, customer service identity, start and share pages, an interval, and storage access values.
 * Every field is a plain private String reached through its own getter and setter, with no parsing
 * or defaults, so any of them is null until set.
 */
package com.ixvera.blackrabbit.ui.live.bean;

import java.io.Serializable;

public class SystemConfigBean implements Serializable {
    //充值协议
    private String rechargeAgreement;
    //开播须知
    private String liveTips;
    //发表动态的须知
    private String dynamicTips;
    //客服id
    private String customerId;
    //客服名称
    private String customerName;
    /**
     * Has no descriptive comment; stored and returned as given, null if never set.
     */
    private String startPage;
    /**
     * Held as a String, so a caller that needs it as a number must parse it and handle null or
     * non-numeric text itself.
     */
    private String minInterval;
    //分享海报
    private String sharePage;
    //主播须知
    private String anchorInstructions;
    //提现说明
    private String withdrawalExplain;
    //注销说明
    private String cancellationExplain;

    /**
     * From here on the fields carry storage access settings, including a key id and a secret, held
     * as plain Strings like the rest.
     */
    private String accessKeyId;
    private String bucketName;
    private String accessKeySecret;
    /**
     * resultUrl and url are two separate strings; nothing here links one to the other.
     */
    private String resultUrl;
    private String url;

    /**
     * Each getter below returns the field as stored, with no copy or trimming, and each setter
     * overwrites it without checks.
     */
    public String getRechargeAgreement() {
        return rechargeAgreement;
    }

    public void setRechargeAgreement(String rechargeAgreement) {
        this.rechargeAgreement = rechargeAgreement;
    }

    public String getLiveTips() {
        return liveTips;
    }

    public void setLiveTips(String liveTips) {
        this.liveTips = liveTips;
    }

    public String getDynamicTips() {
        return dynamicTips;
    }

    public void setDynamicTips(String dynamicTips) {
        this.dynamicTips = dynamicTips;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getStartPage() {
        return startPage;
    }

    public void setStartPage(String startPage) {
        this.startPage = startPage;
    }

    public String getMinInterval() {
        return minInterval;
    }

    public void setMinInterval(String minInterval) {
        this.minInterval = minInterval;
    }

    public String getSharePage() {
        return sharePage;
    }

    public void setSharePage(String sharePage) {
        this.sharePage = sharePage;
    }

    public String getAnchorInstructions() {
        return anchorInstructions;
    }

    public void setAnchorInstructions(String anchorInstructions) {
        this.anchorInstructions = anchorInstructions;
    }

    public String getWithdrawalExplain() {
        return withdrawalExplain;
    }

    public void setWithdrawalExplain(String withdrawalExplain) {
        this.withdrawalExplain = withdrawalExplain;
    }

    public String getCancellationExplain() {
        return cancellationExplain;
    }

    public void setCancellationExplain(String cancellationExplain) {
        this.cancellationExplain = cancellationExplain;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
