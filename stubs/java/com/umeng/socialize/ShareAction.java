// Stand-in for Umeng share's com.umeng.socialize.ShareAction. No share app is opened, so nothing
// is shared: share() reports onStart, then onCancel (the user came back without sharing), both on
// the main thread, as the real SDK does when the user backs out of WeChat or QQ.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> callback.onStart(platform));
        handler.post(() -> callback.onCancel(platform));
    }
}
