// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, not served): see StandInCloud.
package com.tencent.imsdk.v2;

/** A group profile change. Nothing the app calls changes a group profile, so none is reported. */
public class V2TIMGroupChangeInfo {
    private String key;

    V2TIMGroupChangeInfo() {
    }

    public String getKey() {
        return key;
    }
}
