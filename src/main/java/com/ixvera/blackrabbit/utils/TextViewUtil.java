/*
 * Builds styled text for Android text views. Each method copies the given string into a new
 * SpannableString and attaches one span over the range start to end: a size given in sp, a
 * background color, a strikethrough, a horizontal scale, a subscript, a font family or a style.
 * Every call returns a separate object with a single span, so the results of two calls are never
 * merged, and stacking effects means adding spans to one shared SpannableString. Only
 * getSizeSpanSpToPx and getDeleteLineSpan are static; the others need an instance.
 */
package com.ixvera.blackrabbit.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.TypefaceSpan;

import com.example.framwork.utils.DensityUtil;

public class TextViewUtil {
    /**
     * 获得指定位置的文字大小--sp
     * @param text
     * @param start
     * @param end
     * @param value
     * @return
     */
    public static SpannableString getSizeSpanSpToPx(Context context, String text , int start, int end, int value){
        // setSpan requires 0 <= start <= end <= text length and throws IndexOutOfBoundsException
        // otherwise, and every method here follows the same rule. SPAN_EXCLUSIVE_EXCLUSIVE means
        // text inserted later exactly at start or end does not take the span.
        SpannableString spannableString = new SpannableString(text);
        // value is in sp and goes through DensityUtil.sp2px first, because AbsoluteSizeSpan built
        // from a single int reads that number as pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(context,value)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取指定字体的背景颜色
     * @param text
     * @param start
     * @param end
     * @param value
     * @return
     */
    public SpannableString getBackGroundColorSpan(Context context, String text , int start, int end, String value) {
        SpannableString spannableString = new SpannableString(text);
        // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws
        // IllegalArgumentException on text it cannot parse.
        spannableString.setSpan(new BackgroundColorSpan(Color.parseColor(value)),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 给一段字加删除线
     */
    public static SpannableString getDeleteLineSpan(Context context, String text , int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StrikethroughSpan(),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 横向缩放指定文字
     * @param text
     * @param start
     * @param end
     * @param value
     * @return
     */
    public SpannableString getScaleSpan(Context context, String text , int start, int end, float value) {
        SpannableString spannableString = new SpannableString(text);
        // ScaleXSpan multiplies glyph width: 1.0 leaves it unchanged, 2.0 doubles it and 0.5
        // halves it.
        spannableString.setSpan(new ScaleXSpan(value),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取下标文字
     * @param text
     * @param start
     * @param end
     * @return
     */
    public  SpannableString getSubscriptSpan(Context context, String text , int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        // SubscriptSpan only lowers the baseline and does not shrink the text, so a smaller size
        // needs another span on the same string.
        spannableString.setSpan(new SubscriptSpan(),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取指定字体的样式
     * @param text
     * @param start
     * @param end
     * @param value
     * @return
     */
    public  SpannableString getTypeFaceSpan(Context context, String text , int start, int end, String value) {
        SpannableString spannableString = new SpannableString(text);
        // value is a font family name such as "monospace", "serif" or "sans-serif".
        spannableString.setSpan(new TypefaceSpan(value),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 字体的形状
     * @param text
     * @param start
     * @param end
     * @param value
     * @return
     */
    public SpannableString getStyleSpan(Context context, String text , int start, int end, int value) {
        SpannableString spannableString = new SpannableString(text);
        // value is a Typeface style constant: Typeface.BOLD, Typeface.ITALIC or
        // Typeface.BOLD_ITALIC.
        spannableString.setSpan(new StyleSpan(value),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
