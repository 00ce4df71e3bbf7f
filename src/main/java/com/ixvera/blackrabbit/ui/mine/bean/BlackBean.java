/*
 * Read-only row of the blocklist; BlackActivity shows the nickname in its unblock prompt and sends
 * blockUserId as the userId to remove.
 */
package com.ixvera.blackrabbit.ui.mine.bean;

/**
 * A user on my blacklist (`liveBlock/list`).
 */
public class BlackBean {
    private String blockUserId;
    private String blockUserNickname;
    private String blockUserAvatar;

    public String getBlockUserId() {
        return blockUserId;
    }

    public String getBlockUserNickname() {
        return blockUserNickname;
    }

    public String getBlockUserAvatar() {
        return blockUserAvatar;
    }
}
