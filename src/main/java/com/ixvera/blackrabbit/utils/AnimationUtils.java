package com.ixvera.blackrabbit.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Show and dismiss animations of the bottom popups.
 */
public class AnimationUtils {
    private static final long DURATION = 250;

    /** Slides in from below its own height. */
    public static Animation bottomInmAnim() {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        a.setDuration(DURATION);
        return a;
    }

    /** Slides out downwards. */
    public static Animation bottomOutAnim() {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        a.setDuration(DURATION);
        return a;
    }
}
