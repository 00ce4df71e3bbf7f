// Stand-in for Android-PickerView's com.contrarywind.view.WheelView: a vertical wheel that holds
// an adapter's items and a current index. It draws the rows around the current one (the current
// one in the centre colour, with the label after it, between two divider lines); dragging it up
// or down moves the index by whole rows and, on release, reports the new index to the
// OnItemSelectedListener. setCurrentItem does not report, as in the real wheel.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    /** Rows drawn, including the two half-visible edge rows (Util.setItemsVisible sets it by reflection). */
    private int itemsVisible = 11;
    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = true;
    private DividerType dividerType = DividerType.FILL;
    private String label;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 20 * getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Like the real wheel: an even count is made odd, plus the two edge rows. */
    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        itemsVisible = visibleCount + 2;
        requestLayout();
    }

    /** Size in dp, as in the real wheel. */
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = size * getResources().getDisplayMetrics().density;
            requestLayout();
            invalidate();
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier != 0) {
            lineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, multiplier));
            requestLayout();
        }
    }

    public float getItemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getItemHeight() * (itemsVisible - 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        // WRAP is drawn here with the same full-width lines as FILL, where the library sizes WRAP
        // lines to the text.
        if (dividerType == DividerType.CIRCLE) {
            canvas.drawCircle(getWidth() / 2f, centerY, itemHeight / 2, dividerPaint);
        } else {
            canvas.drawLine(0, top, getWidth(), top, dividerPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        }
        int count = count();
        if (count == 0) {
            return;
        }
        textPaint.setTextSize(textSize);
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2;
        int half = itemsVisible / 2;
        // Rows are drawn flat at equal spacing; the library bends them into a 3D drum, shrinking
        // and squashing rows away from the centre.
        for (int row = -half; row <= half; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + row * itemHeight + dragOffset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            String text = String.valueOf(adapter.getItem(index));
            if (center && label != null) {
                text = text + label;
            }
            textPaint.setColor(center ? textColorCenter : textColorOut);
            canvas.drawText(text, getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                break;
            // The library flings with inertia, animates the settle, and scrolls to a tapped row;
            // here a release only rounds the drag to whole rows, e.g. a drag of 1.6 rows down
            // moves the index 2 back, and a tap without a drag changes nothing.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round(dragOffset / getItemHeight());
                dragOffset = 0;
                select(currentItem - steps);
                break;
        }
        return true;
    }

    private void select(int index) {
        int count = count();
        if (count == 0) {
            invalidate();
            return;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        boolean changed = index != currentItem;
        currentItem = index;
        invalidate();
        if (changed && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }
}
