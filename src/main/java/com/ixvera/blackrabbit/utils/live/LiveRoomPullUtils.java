/*
 * Keeps one process-wide player for pulling a live stream. setAutoAdjustCacheTime creates a fresh
 * config holding only the cache-time choice, and build returns it. initPullConfig releases any
 * earlier player and makes a new one with that config. The setters and startPlay act on the
 * current player, so they need initPullConfig to have run since the last onDestroy. onDestroy
 * stops playback, detaches the listener and drops the player, and a second call does nothing.
 */
package com.ixvera.blackrabbit.utils.live;

import android.content.Context;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The viewer's stream player: one TXLivePlayer at a time. Build a config
 * (setAutoAdjustCacheTime(..).build()), initPullConfig, set the view and listener, then startPlay;
 * onDestroy stops it.
 */
public class LiveRoomPullUtils {
    private static LiveRoomPullUtils instance;
    private TXLivePlayConfig mConfig;
    private TXLivePlayer mPlayer;

    public static synchronized LiveRoomPullUtils getInstance() {
        if (instance == null) {
            instance = new LiveRoomPullUtils();
        }
        return instance;
    }

    public LiveRoomPullUtils setAutoAdjustCacheTime(boolean autoAdjust) {
        mConfig = new TXLivePlayConfig();
        mConfig.setAutoAdjustCacheTime(autoAdjust);
        return this;
    }

    public TXLivePlayConfig build() {
        return mConfig;
    }

    public void initPullConfig(Context context, TXLivePlayConfig config) {
        // Releasing first means a repeated init never leaves an older player still pulling a
        // stream.
        onDestroy();
        // The application context keeps the player from holding a reference to the calling
        // activity.
        mPlayer = new TXLivePlayer(context.getApplicationContext());
        mPlayer.setConfig(config);
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayer.setPlayerView(view);
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mPlayer.setPlayListener(listener);
    }

    public void setRenderMode(int mode) {
        mPlayer.setRenderMode(mode);
    }

    public void setRenderRotation(int rotation) {
        mPlayer.setRenderRotation(rotation);
    }

    public int startPlay(String url, int playType) {
        return mPlayer.startPlay(url, playType);
    }

    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.stopPlay(true);
            // With the listener detached, no further play events reach a screen that is going
            // away.
            mPlayer.setPlayListener(null);
            mPlayer = null;
        }
    }
}
