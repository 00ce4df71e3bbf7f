package com.ixvera.blackrabbit.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Show and dismiss animations of the bottom popups: a slide in from, and out to, the bottom.
 */
public class AnimationUtils {

    public static Animation bottomInmAnim() {
        return slide(1f, 0f);
    }

    public static Animation bottomOutAnim() {
        return slide(0f, 1f);
    }

    private static Animation slide(float fromY, float toY) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(250);
        return anim;
    }
}
