package com.ixvera.blackrabbit.ui.live.bean;

import java.io.Serializable;

/**
 * A live room as `live/createLive` and `live/queryGroupLiveById` return it: the IM group, the TRTC
 * room of the mic seats, the push and pull addresses and the anchor.
 */
public class LiveRoomBean implements Serializable {
    private String id;
    private String userId;
    private String groupId;
    private int voiceRoomId;
    private String theme;
    private String thumb;
    private String pushUrl;
    private String pullUrl;
    private String userAvatar;
    private String userNickname;
    private int isFollow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getVoiceRoomId() {
        return voiceRoomId;
    }

    public String getTheme() {
        return theme;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public int getIsFollow() {
        return isFollow;
    }
}
