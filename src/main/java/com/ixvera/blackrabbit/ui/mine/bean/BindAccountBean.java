/*
 * Holds one user's bound collection accounts, keyed by userId: a collection code and a real name
 * for each of two channels, prefixed ali and wx. The class has only plain getters and setters, and
 * nothing checks that either pair is filled in.
 */
package com.ixvera.blackrabbit.ui.mine.bean;

public class BindAccountBean {

    /**
     * Each channel's code and real name are independent fields, so a code can be set without a
     * name, or a name without a code.
     */
    private String aliCollectionCode;
    private String aliRealName;
    private String userId;
    private String wxCollectionCode;
    private String wxRealName;

    public String getAliCollectionCode() {
        return aliCollectionCode;
    }

    public void setAliCollectionCode(String aliCollectionCode) {
        this.aliCollectionCode = aliCollectionCode;
    }

    public String getAliRealName() {
        return aliRealName;
    }

    public void setAliRealName(String aliRealName) {
        this.aliRealName = aliRealName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWxCollectionCode() {
        return wxCollectionCode;
    }

    public void setWxCollectionCode(String wxCollectionCode) {
        this.wxCollectionCode = wxCollectionCode;
    }

    public String getWxRealName() {
        return wxRealName;
    }

    public void setWxRealName(String wxRealName) {
        this.wxRealName = wxRealName;
    }
}
