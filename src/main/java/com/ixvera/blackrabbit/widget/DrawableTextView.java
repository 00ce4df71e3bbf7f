/*
 * Turns a plain string into one where chosen substrings are drawn in a given colour, without
 * underline, and report taps to the listener with their index and text. setTitle builds and shows
 * the spans. The listener may be set before or after, because each span reads the field only when
 * tapped.
 */
package com.ixvera.blackrabbit.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with tappable protocol links, e.g. "充值即代表《充值协议》" with "《充值协议》" in the link colour.
 */
public class DrawableTextView extends AppCompatTextView {
    private OnProtocolClickListener listener;

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows text with each of links (parts of text) coloured and tappable. */
    public DrawableTextView setTitle(Context context, int linkColor, String text, String... links) {
        SpannableString span = new SpannableString(text);
        for (int i = 0; i < links.length; i++) {
            // Only the first occurrence of each link is marked. A link missing from text is
            // skipped, but the loop index still counts it, so the index passed on always matches
            // the link's position in links.
            int start = text.indexOf(links[i]);
            if (start < 0) continue;
            final int index = i;
            final String link = links[i];
            // The span covers exactly the link's characters; exclusive bounds keep text typed at
            // either edge from joining the link.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) listener.onProtocolClick(index, link);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(false);
                }
            }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
        // A transparent highlight hides the tint a tapped link would otherwise flash.
        setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod routes touches to the ClickableSpans; without it taps on the links do
        // nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public void setProtocolClickeListner(OnProtocolClickListener listener) {
        this.listener = listener;
    }

    public interface OnProtocolClickListener {
        /** index: which of the links, link: its text. */
        void onProtocolClick(int index, String link);
    }
}
