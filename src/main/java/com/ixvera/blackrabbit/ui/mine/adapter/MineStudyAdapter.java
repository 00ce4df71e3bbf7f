/*
 * Lists courses from the study record with cover, course name and study time, choosing the second
 * line from the type string given to the constructor.
 */
package com.ixvera.blackrabbit.ui.mine.adapter;

import android.widget.ImageView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.bean.MineStudyBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.previewlibrary.utile.ImageUtils;

public class MineStudyAdapter extends CommonQuickAdapter<MineStudyBean> {
    private String mType;

    public MineStudyAdapter(String type) {
        super(R.layout.item_mine_study);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, MineStudyBean item) {
        ImageUtils.getPic(item.getMainImg(),(ImageView) holder.getView(R.id.riv_view),getContext());
        // Mode "0" shows the last section title; any other mode, null included, shows 已完成.
        holder.setText(R.id.tv_title,item.getCurriculumName())
                .setText(R.id.tv_chapter_name, "0".equals(mType) ? item.getLastSectionTitle() : "已完成")
                .setText(R.id.tv_time,item.getStudyTime());
    }
}
