// Stand-in for Tencent TRTC's com.tencent.trtc.TRTCCloudDef: the constants and room parameters the
// app uses (same values as the real SDK).
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;
    public static final int TRTCRoleAnchor = 20;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role;

        public TRTCParams() {
        }
    }
}
