/*
 * Holds the summary numbers of a finished live session as a plain serializable bean, with nothing
 * but paired getters and setters over private fields.
 */
package com.ixvera.blackrabbit.ui.live.bean;

import java.io.Serializable;

public class EndLiveBean implements Serializable {
    /**
     * Boxed Integer fields here start as null rather than 0, so callers that unbox them must check
     * for null first.
     */
    private Integer followersCount;

    private Integer chatNum;

    private Integer duration;

    private String id;

    /**
     * Kept apart from the numeric duration as a ready-made string; nothing in this class derives
     * one from the other.
     */
    private String showDuration;

    private Integer totalMoney;

    public Integer getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
    }

    public Integer getChatNum() {
        return chatNum;
    }

    public void setChatNum(Integer chatNum) {
        this.chatNum = chatNum;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShowDuration() {
        return showDuration;
    }

    public void setShowDuration(String showDuration) {
        this.showDuration = showDuration;
    }

    public Integer getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Integer totalMoney) {
        this.totalMoney = totalMoney;
    }
}
