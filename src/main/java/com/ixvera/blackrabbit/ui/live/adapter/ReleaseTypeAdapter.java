/*
 * Renders course type chips. A selected type gets the highlighted background and the theme text
 * colour, and the rest get the grey background and text. The selection lives in each bean's select
 * flag.
 */
package com.ixvera.blackrabbit.ui.live.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.course.bean.CourseTypeBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class ReleaseTypeAdapter extends CommonQuickAdapter<CourseTypeBean> {

    public ReleaseTypeAdapter() {
        super(R.layout.item_release_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseTypeBean typeBean) {
        RelativeLayout rlShowBg = holder.findView(R.id.rl_show_bg);
        TextView tvType = holder.findView(R.id.tv_type);
        tvType.setText(typeBean.getTypeName());
        // Both branches set the background and the text colour, so recycled chips always match the
        // current selection.
        if (typeBean.isSelect()) {
            rlShowBg.setBackgroundResource(R.drawable.shape_ff3e3e_4radius);
            tvType.setTextColor(getContext().getResources().getColor(R.color.colorTheme));
        } else {
            rlShowBg.setBackgroundResource(R.drawable.shape_cbcbcb_4radius);
            tvType.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        }
    }
}
