/*
 * Draws feedback categories as selectable tags. The bean's select flag picks either a gradient
 * background with white text or a grey outline with grey text, and since selection lives in the
 * beans a caller toggles it and refreshes the adapter.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.FeedbackTypeInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class FeedbackItemTypeAdapter extends CommonQuickAdapter<FeedbackTypeInfo> {
    public FeedbackItemTypeAdapter() {
        super(R.layout.item_feedback_item_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackTypeInfo item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        // Concatenating with "" turns the title into a String, so a null title shows as the text
        // null.
        tvTitle.setText("" + item.getTypeTitle());
        if (item.isSelect()) {
            tvTitle.setBackgroundResource(R.drawable.shape_gradient_4radius);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tvTitle.setBackgroundResource(R.drawable.shape_4radius_bfbfbf);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        }
    }
}
