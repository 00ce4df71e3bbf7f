package com.example.framwork.widget.selectgvimage;

import android.content.Context;
import android.util.AttributeSet;

import com.example.framwork.widget.selectvideo.SelectVideoOrImageView;

/**
 * The picture grid of a form (report, feedback): SelectVideoOrImageView under the name its
 * attributes (styleable CustomSelectImageView) carry.
 */
public class CustomSelectImageView extends SelectVideoOrImageView {

    public CustomSelectImageView(Context context) {
        super(context);
    }

    public CustomSelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
