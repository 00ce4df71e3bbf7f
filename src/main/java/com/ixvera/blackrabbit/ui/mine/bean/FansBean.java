package com.ixvera.blackrabbit.ui.mine.bean;

/**
 * One fan (userId) in a fans list; isConcerns is 1 when the viewer follows this fan.
 */
public class FansBean {
    private String userId;
    private int isConcerns;
    private String avatar;
    private String nickName;
    private int fansNum;

    public String getUserId() {
        return userId;
    }

    public int getIsConcerns() {
        return isConcerns;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getFansNum() {
        return fansNum;
    }
}
