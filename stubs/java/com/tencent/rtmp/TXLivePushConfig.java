// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLivePushConfig: holds the settings; the
// stand-in pusher has no encoder that reads them.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    public TXLivePushConfig() {
    }

    public void setPauseImg(Bitmap bitmap) {
    }

    public void setPauseImg(int time, int fps) {
    }

    public void setPauseFlag(int flag) {
    }

    public void setWatermark(Bitmap watermark, float x, float y, float width) {
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setTouchFocus(boolean touchFocus) {
    }

    public void setEnableZoom(boolean enable) {
    }

    public void setHardwareAcceleration(int mode) {
    }

    public void enablePureAudioPush(boolean enable) {
    }
}
