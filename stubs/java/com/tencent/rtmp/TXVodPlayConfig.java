// Stand-in for Tencent LiteAV's com.tencent.rtmp.TXVodPlayConfig.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    public TXVodPlayConfig() {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }
}
