// Stand-in for Tencent LiteAV's com.tencent.liteav.beauty.TXBeautyManager: accepts the settings;
// there is no camera image to apply them to.
package com.tencent.liteav.beauty;

import android.graphics.Bitmap;

public class TXBeautyManager {
    public void setBeautyStyle(int style) {
    }

    public void setFilter(Bitmap image) {
    }

    public void setFilterStrength(float strength) {
    }

    public void setBeautyLevel(float level) {
    }

    public void setWhitenessLevel(float level) {
    }

    public void setRuddyLevel(float level) {
    }

    public void setEyeScaleLevel(float level) {
    }

    public void setFaceSlimLevel(float level) {
    }

    public void setFaceShortLevel(float level) {
    }

    public void setChinLevel(float level) {
    }

    public void setNoseSlimLevel(float level) {
    }

    public void setEyeLightenLevel(float level) {
    }
}
