// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXLivePlayConfig.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    public TXLivePlayConfig() {
    }

    public void setAutoAdjustCacheTime(boolean autoAdjust) {
    }
}
