package com.ixvera.blackrabbit.ui.live.mai;

public class LiveMaiUtils {
    //    TRTC连麦SDKAppID
    public final static int TENCENT_MAI_APPID = 0;
    //    TRTC连麦秘钥
    public final static String TENCENT_MAI_SECRET_KEY = "YOUR_TRTC_SECRET_KEY";

    //    开播方，即生成推流参数
    public static String generatePushUrl(String userId, String userSig) {
        // Puts app id, user id and the user's sig from the server into the query string; userId is
        // appended without URL encoding.
        return "trtc://cloud.tencent.com/push/streamid" + "?sdkappid=" + TENCENT_MAI_APPID + "&userId=" + userId + "&usersig=" + userSig;
    }

    //    连麦方，即生成拉流参数
    public static String generatePlayUrl(String userId, String userSig) {
        // Same query parameters as generatePushUrl, under the play path.
        return "trtc://cloud.tencent.com/play/streamid" + "?sdkappid=" + TENCENT_MAI_APPID + "&userId=" + userId + "&usersig=" + userSig;
    }
}
