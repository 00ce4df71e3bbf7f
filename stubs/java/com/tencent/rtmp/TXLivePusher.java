// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLivePusher (camera, encoder and RTMP upload).
// There is no camera or network here: startPusher accepts the URL and the listener gets the
// "connected" and "push began" events on the main thread, as after a good connection. The
// device's one camera is held by the last pusher that started a preview until it stops it.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private ITXLivePushListener listener;
    private boolean pushing;
    private static TXLivePusher camera;

    public TXLivePusher(Context context) {
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    /** 0 on start, -1 for an empty URL, as the real pusher answers. */
    public int startPusher(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        pushing = true;
        report(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "已经连接推流服务器");
        report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "已经与服务器握手完毕,开始推流");
        return 0;
    }

    private void report(int event, String description) {
        mainHandler.post(() -> {
            if (pushing && listener != null) {
                Bundle bundle = new Bundle();
                bundle.putString("EVT_MSG", description);
                listener.onPushEvent(event, bundle);
            }
        });
    }

    public void stopPusher() {
        pushing = false;
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public boolean isPushing() {
        return pushing;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        camera = this;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        if (camera == this) camera = null;
    }

    /** Whether a preview still holds the camera (for tests). */
    public static boolean cameraInUse() {
        return camera != null;
    }

    public void startScreenCapture() {
    }

    public void stopScreenCapture() {
    }

    public void switchCamera() {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void setRenderRotation(int rotation) {
    }

    public boolean setMirror(boolean enable) {
        return true;
    }

    public void setMute(boolean mute) {
    }

    public int getMaxZoom() {
        return 5;
    }

    public boolean setZoom(int value) {
        return true;
    }

    public void setExposureCompensation(float value) {
    }

    public boolean turnOnFlashLight(boolean enable) {
        return true;
    }

    public boolean playBGM(String path) {
        return true;
    }

    public void stopBGM() {
    }

    public void pauseBGM() {
    }

    public void resumeBGM() {
    }

    public boolean setBGMVolume(float volume) {
        return true;
    }
}
