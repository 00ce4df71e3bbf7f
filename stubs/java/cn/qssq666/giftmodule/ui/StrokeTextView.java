// Stand-in for the gift animation module's cn.qssq666.giftmodule.ui.StrokeTextView: the gift
// count text, outlined (here with a tight dark shadow).
package cn.qssq666.giftmodule.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrokeTextView extends TextView {
    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShadowLayer(3, 0, 0, Color.parseColor("#8A3A00"));
    }
}
