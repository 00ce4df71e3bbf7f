/*
 * Groups three stream strings for one co-host link (a pull address, a push address and a stream
 * name), stored exactly as set with no checks.
 */
package com.ixvera.blackrabbit.ui.live.bean;

import java.io.Serializable;

public class LiveUserMaiBean implements Serializable {
    /**
     * 拉流地址
     */
    private String playurl;
    /**
     * 推流地址
     */
    private String push;
    /**
     * 流名称
     */
    private String stream;

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }
}
