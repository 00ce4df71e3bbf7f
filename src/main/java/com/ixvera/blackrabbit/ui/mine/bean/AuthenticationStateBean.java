/*
 * Read-only holder of the caller's real-name verification: the review status, the submitted name,
 * mobile and ID number, and the reason given when the review refused it. Fields are only read,
 * through getters.
 */
package com.ixvera.blackrabbit.ui.mine.bean;

/**
 * The caller's real-name verification: examineStatus 0 in review, 1 passed, 2 refused (with
 * rejectionReason).
 */
public class AuthenticationStateBean {
    private int examineStatus;
    private String realName;
    private String mobile;
    private String idCard;
    private String rejectionReason;

    public int getExamineStatus() {
        return examineStatus;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }
}
