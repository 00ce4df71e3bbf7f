package com.ixvera.blackrabbit.widget;

import android.text.style.StyleSpan;

/**
 * A text style span (Typeface.BOLD...) for a post's text in the video feed.
 */
public class MyStyleSpan extends StyleSpan {

    public MyStyleSpan(int style) {
        super(style);
    }
}
