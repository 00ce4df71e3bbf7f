package com.ixvera.blackrabbit.utils;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public class OnClickEventUtils {
    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY;

    /** true when this tap comes less than a second after the previous one. */
    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        boolean fast = time - lastClickTime < MIN_CLICK_DELAY;
        lastClickTime = time;
        return fast;
    }
}
