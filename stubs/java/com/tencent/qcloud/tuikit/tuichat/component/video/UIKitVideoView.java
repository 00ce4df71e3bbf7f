// Stand-in for TUIKit's UIKitVideoView (com.tencent.qcloud.tuikit.tuichat, not served): a video
// surface that keeps the video URI; no decoder runs on a JVM.
package com.tencent.qcloud.tuikit.tuichat.component.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;

public class UIKitVideoView extends TextureView {
    private Uri mUri;

    public UIKitVideoView(Context context) {
        super(context);
    }

    public UIKitVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
    }
}
