package com.example.framwork.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.framwork.widget.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen navigation shared by the framework and the app (the app's Goto extends it).
 */
public class BaseGoto {
    /** The app's web page screen; named by string so the framework needs no app class. */
    public static final String WEB_VIEW_ACTIVITY = "com.ixvera.blackrabbit.ui.course.activity.NormalWebViewActivity";

    /** Opens url in the web page screen under title. */
    public static void toWebView(Context context, String title, String url) {
        Intent intent = new Intent();
        intent.setClassName(context, WEB_VIEW_ACTIVITY);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        start(context, intent);
    }

    /** Full-screen preview of images, opened at position. */
    public static void toImagePreviewActivity(Context context, List<ImageInfo> images, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(images));
        intent.putExtra(ImagePreviewActivity.EXTRA_POSITION, position);
        start(context, intent);
    }

    static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
