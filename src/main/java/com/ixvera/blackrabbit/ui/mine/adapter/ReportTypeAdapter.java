/*
 * Draws report reasons as selectable tags, the same way as the feedback types: the checked flag
 * picks a gradient background with white text or a grey outline with grey text. Callers change the
 * flag on the records and refresh.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.ReportTypeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ReportTypeAdapter extends CommonQuickAdapter<ReportTypeBean.Records> {
    public ReportTypeAdapter() {
        super(R.layout.item_report_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportTypeBean.Records item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        // Concatenating with "" turns the tag name into a String, so a null name shows as the text
        // null.
        tvTitle.setText("" + item.getTagName());
        if (item.isChecked()) {
            tvTitle.setBackgroundResource(R.drawable.shape_gradient_4radius);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            tvTitle.setBackgroundResource(R.drawable.shape_4radius_bfbfbf);
            tvTitle.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        }
    }
}
