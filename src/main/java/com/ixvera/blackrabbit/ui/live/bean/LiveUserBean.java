/*
 * Describes one user in a live room as a serializable bean of id, name, avatar, mute deadline and
 * a flag, with no validation in any setter.
 */
package com.ixvera.blackrabbit.ui.live.bean;

import java.io.Serializable;

public class LiveUserBean implements Serializable {
    /**
     * 用户id
     */
    private String userId;

    /**
     * 用户名称
     */
    private String userName;
    /**
     * 用户头像
     */
    private String useAvatar;

    /**
     * 禁言截止时间
     */
    private long muteUntil;

    /**
     * A primitive boolean, so it is false until set; because of the is-prefix the accessors are
     * isMai and setMai.
     */
    private boolean isMai;

    public boolean isMai() {
        return isMai;
    }

    public void setMai(boolean mai) {
        isMai = mai;
    }

    /**
     * muteUntil is a primitive long and reads 0 when never set; this class never compares it with
     * the current time.
     */
    public long getMuteUntil() {
        return muteUntil;
    }

    public void setMuteUntil(long muteUntil) {
        this.muteUntil = muteUntil;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUseAvatar() {
        return useAvatar;
    }

    public void setUseAvatar(String useAvatar) {
        this.useAvatar = useAvatar;
    }

    @Override
    public String toString() {
        // Lists the four commented fields only; isMai is left out of this text.
        return "LiveUserBean{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", useAvatar='" + useAvatar + '\'' +
                ", muteUntil=" + muteUntil +
                '}';
    }
}
