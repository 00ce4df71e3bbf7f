/*
 * Shows up to nine pictures as equal square cells, three to a row, with a 4 dp gap between cells.
 * setUrlList keeps the first nine URLs, makes one image view per URL and starts its load.
 * onMeasure derives the cell size from the width, and onLayout places each child by its index. A
 * tap opens the preview with every shown URL, each as both thumbnail and large image, starting at
 * the tapped position.
 */
package com.previewlibrary.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.framwork.base.BaseGoto;
import com.example.framwork.widget.ninegrid.ImageInfo;
import com.previewlibrary.utile.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * App-side picture grid (the preview module's demo class is not a published library): up to nine
 * square pictures, three a row; a tap opens them in the preview.
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int spacing;
    private final List<String> urls = new ArrayList<>();

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> urlList) {
        urls.clear();
        // At most nine are kept; an empty list leaves no children, and onMeasure then gives zero
        // content height.
        urls.addAll(urlList.subList(0, Math.min(9, urlList.size())));
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            final int position = i;
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener builds the preview list from urls as it stands at tap time.
            iv.setOnClickListener(v -> {
                List<ImageInfo> infos = new ArrayList<>();
                for (String url : urls) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(url);
                    info.setBigImageUrl(url);
                    infos.add(info);
                }
                BaseGoto.toImagePreviewActivity(getContext(), infos, position);
            });
            addView(iv);
            ImageUtils.getPic(urls.get(i), iv, getContext());
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 336 px, no padding, spacing 12 px (4 dp at density 3): (336 - 24) / 3 =
        // 104 px per cell.
        int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
        // Rounds up: 4 pictures give (4 + 2) / 3 = 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // No gap is counted below the last row: 2 rows of 104 px with 12 px spacing give 220 px,
        // plus vertical padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child was measured to the same cell size, so it is read back here instead of
            // being recomputed.
            int cell = getChildAt(i).getMeasuredWidth();
            int x = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int y = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }
}
