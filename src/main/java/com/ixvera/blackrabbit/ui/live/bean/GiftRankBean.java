package com.ixvera.blackrabbit.ui.live.bean;

/**
 * One row of a live room's gift ranking (live/liveGift/giftRanking): a giver and the gold given.
 */
public class GiftRankBean {
    private String userId;
    private String userAvatar;
    private String userNickname;
    private long goldNumSum;

    public String getUserId() {
        return userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public long getGoldNumSum() {
        return goldNumSum;
    }
}
