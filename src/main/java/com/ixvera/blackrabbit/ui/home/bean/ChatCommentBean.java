package com.ixvera.blackrabbit.ui.home.bean;

import java.io.Serializable;

/**
 * An interaction message: who commented (userId, nickName, userAvatar), what and when, and the
 * post it is about (foreignId).
 */
public class ChatCommentBean implements Serializable {

    private String foreignId;
    private String userId;
    private String userAvatar;
    private String nickName;
    private String content;
    private String createTime;

    public String getForeignId() {
        return foreignId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
