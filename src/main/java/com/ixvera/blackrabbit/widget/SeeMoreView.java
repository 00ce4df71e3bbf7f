/*
 * Shows text clamped to two lines with a toggle that expands it to twenty lines and collapses it
 * again. A second TextView receives the same text and is read only for its line count, and the
 * toggle is shown only when that count is above two.
 */
package com.ixvera.blackrabbit.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;

/**
 * 查看更多
 */
public class SeeMoreView extends FrameLayout {
    private TextView tvContent;
    private Context mContext;
    private TextView tvLineCount;
    /**
     * True while expanded; the click handler flips it after changing maxLines and the label.
     */
    private boolean mIsShowAll;
    private TextView seeMore;

    public SeeMoreView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public SeeMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public SeeMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_seemore, this, true);
        tvContent = findViewById(R.id.view_seemore_tvcontent);
        tvLineCount = findViewById(R.id.view_seemore_tvlinecount);
        seeMore = findViewById(R.id.view_seemore_tv_seemore);
        seeMore.setOnClickListener(view -> {
            if (mIsShowAll) {
                tvContent.setMaxLines(2);
                seeMore.setText("展开");
            } else {
                // The expanded state allows at most 20 lines, so longer text stays cut off.
                tvContent.setMaxLines(20);
                seeMore.setText("收起");
            }
            mIsShowAll = !mIsShowAll;
        });

        // 布局完成后按行数决定是否显示展开按钮
        post(() -> {
            // Posted so the count is read after layout, when the line count reflects the wrapped
            // text; this runs once, after construction.
            int count = tvLineCount.getLineCount();
            if (count > 2) {
                seeMore.setVisibility(VISIBLE);
            } else {
                seeMore.setVisibility(GONE);
            }
        });
    }

    public void setText(SpannableStringBuilder str) {
        tvContent.setText(str);
        tvLineCount.setText(str);
        tvLineCount.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        seeMore.setText("展开");

        // Every new text starts collapsed, clearing any expanded state left by earlier text.
        tvContent.setMaxLines(2);
        mIsShowAll = false;

        // This check runs at once inside setText, so it sees whatever layout tvLineCount has at
        // that moment.
        int count = tvLineCount.getLineCount();
        if (count > 2) {
            seeMore.setVisibility(VISIBLE);
        } else {
            seeMore.setVisibility(GONE);
        }

    }


}
