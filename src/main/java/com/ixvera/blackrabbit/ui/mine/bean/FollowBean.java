package com.ixvera.blackrabbit.ui.mine.bean;

/**
 * One row of a follow list: userId follows attentionUserId, shown with the followed user's data.
 */
public class FollowBean {
    private String userId;
    private String attentionUserId;
    private String avatar;
    private String nickName;
    private String personalProfile;

    public String getUserId() {
        return userId;
    }

    public String getAttentionUserId() {
        return attentionUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }
}
