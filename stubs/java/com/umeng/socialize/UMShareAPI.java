// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI. The stand-in ShareAction answers by
// itself, so there is no result from the share app to hand on. A sign-in (getPlatformInfo) is a
// sign-in service, not rebuilt: it answers with the WeChat account of this phone, set by the
// system properties "wechat.openid", "wechat.name" and "wechat.iconurl", and is cancelled when
// "wechat.openid" is not set. The answer comes on the main thread, as the real SDK's does.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The action code of a sign-in that reads the account's info. */
    private static final int ACTION_GET_INFO = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String openid = System.getProperty("wechat.openid");
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onStart(platform));
        if (openid == null) {
            handler.post(() -> listener.onCancel(platform, ACTION_GET_INFO));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("name", System.getProperty("wechat.name", ""));
        data.put("iconurl", System.getProperty("wechat.iconurl", ""));
        handler.post(() -> listener.onComplete(platform, ACTION_GET_INFO, data));
    }
}
