// Stand-in for Umeng share's com.umeng.socialize.media.UMImage: a share thumbnail (URL or
// drawable resource).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
