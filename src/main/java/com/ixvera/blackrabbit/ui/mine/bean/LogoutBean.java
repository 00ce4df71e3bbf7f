package com.ixvera.blackrabbit.ui.mine.bean;

/**
 * An account-cancellation request: examineStatus 0 in review, 1 accepted, 2 refused.
 */
public class LogoutBean {
    private int examineStatus;
    private String reason;

    public int getExamineStatus() {
        return examineStatus;
    }

    public String getReason() {
        return reason;
    }
}
