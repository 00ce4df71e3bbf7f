// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXVodPlayer (video-on-demand decoder and
// renderer). Nothing is decoded: startPlay reports "prepared" and, when playing (auto-play or a
// later resume), "play began" and "first frame" to the listener on the main thread. The stand-in
// has no media clock, so duration and position stay 0 and no progress or end events come.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private boolean autoPlay = true;
    private boolean started;
    private boolean begun;

    public TXVodPlayer(Context context) {
    }

    /** 0 on start, -1 for an empty URL, as the real player answers. */
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        started = true;
        begun = false;
        report(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED);
        if (autoPlay) {
            begin();
        }
        return 0;
    }

    private void begin() {
        begun = true;
        report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        report(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
    }

    private void report(int event) {
        mainHandler.post(() -> {
            if (started && listener != null) {
                listener.onPlayEvent(this, event, new Bundle());
            }
        });
    }

    public int stopPlay(boolean clearLastFrame) {
        started = false;
        return 0;
    }

    public void pause() {
    }

    /** Starts a prepared, not yet playing video (auto-play off). */
    public void resume() {
        if (started && !begun) {
            begin();
        }
    }

    public void seek(int time) {
    }

    public void seek(float time) {
    }

    public float getDuration() {
        return 0;
    }

    public float getCurrentPlaybackTime() {
        return 0;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void enableHardwareDecode(boolean enable) {
    }
}
