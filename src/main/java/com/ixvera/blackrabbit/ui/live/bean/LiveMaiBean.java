package com.ixvera.blackrabbit.ui.live.bean;

import java.io.Serializable;

/**
 * One mic seat of a live room: the user on it, or an empty seat when userId is null.
 */
public class LiveMaiBean implements Serializable {
    private String userId;
    private String userHead;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
