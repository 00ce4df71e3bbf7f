/*
 * Holds the state for one feed row's player: the player, its URL, the view it draws into, and the
 * row position. VideoItemAdapter reads and writes the public fields directly, and getters and
 * setters are also offered for the same fields.
 */
package com.ixvera.blackrabbit.ui.home.bean;

import android.view.View;

import com.tencent.rtmp.TXVodPlayer;

public class PlayerInfo {
    /**
     * Created and configured by VideoItemAdapter. findPlayerInfo(TXVodPlayer) matches on this
     * reference.
     */
    public TXVodPlayer vodPlayer;
    public String playURL;//视频地址
    public boolean isBegin;
    /**
     * Replaced with the current row's video view each time the row is bound.
     */
    public View playerView;
    /**
     * The key used to find and destroy this entry by row position.
     */
    public int pos;

    public TXVodPlayer getVodPlayer() {
        return vodPlayer;
    }

    public void setVodPlayer(TXVodPlayer vodPlayer) {
        this.vodPlayer = vodPlayer;
    }

    public String getPlayURL() {
        return playURL;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public boolean isBegin() {
        return isBegin;
    }

    public void setBegin(boolean begin) {
        isBegin = begin;
    }

    public View getPlayerView() {
        return playerView;
    }

    public void setPlayerView(View playerView) {
        this.playerView = playerView;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
