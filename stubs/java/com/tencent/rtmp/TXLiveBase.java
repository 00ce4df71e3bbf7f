// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLiveBase: no licence check, the stand-in SDK
// runs without one.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public void setLicence(Context context, String url, String key) {
    }
}
