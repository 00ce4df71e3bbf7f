/*
 * Lists courses with cover image, title and a learner count suffixed 人学习, with the collect icon
 * and the whole item registered for child clicks.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import android.widget.ImageView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.MineCourseBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

public class MineCourseAdapter extends CommonQuickAdapter<MineCourseBean> {
    public MineCourseAdapter() {
        super(R.layout.item_mine_course);
        addChildClickViewIds(R.id.iv_collect, R.id.ll_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineCourseBean item) {
        RoundedImageView imageView = holder.findView(R.id.iv_bg);
        ImageView collect = holder.findView(R.id.iv_collect);
        ImageUtils.getPic(item.getMainImg(), imageView, this.getContext());
        holder.setText(R.id.tv_look_count, item.getStudyNum() + "人学习")
                .setText(R.id.tv_title, item.getCurriculumName());
        // The icon is set unconditionally, not from the bean, so every row shows the same
        // dynamic_collect image.
        collect.setImageResource(R.mipmap.dynamic_collect);
    }
}
