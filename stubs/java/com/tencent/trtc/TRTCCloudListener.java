// Stand-in for Tencent TRTC's com.tencent.trtc.TRTCCloudListener: callbacks with empty defaults.
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {
    /** elapsed > 0: milliseconds it took to enter; < 0: an error code. */
    public void onEnterRoom(long elapsed) {
    }

    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onSwitchRole(int errCode, String errMsg) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }
}
