package com.example.framwork.utils;

import android.content.Context;

public class ScreenUtils {

    /** Screen height in px. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Status bar height in px. */
    public static int getStatusHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    /** Navigation bar height in px (0 when the system has none). */
    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    static int dimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
