/*
 * Fills one row per chapter section, turning the section's numeric fields into fixed Chinese
 * labels for study state, content type and charge.
 */
package com.ixvera.blackrabbit.ui.course.adapter;

import android.widget.TextView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.course.bean.CourseStudyBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class CourseTwoStudyAdapter extends CommonQuickAdapter<CourseStudyBean.SectionListDTO> {

    public CourseTwoStudyAdapter() {
        super(R.layout.item_two_course_study);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseStudyBean.SectionListDTO item) {
        TextView tvStudy = helper.findView(R.id.tv_study);
        // isStudy shows the studied label only when it equals 1. Section type 1, and any value
        // other than 2 or 3, both show the picture-text label; for example, type 5 shows the same
        // label as type 1.
        helper.setText(R.id.tv_name, item.getSectionTitle())
                .setText(R.id.tv_show_state, item.getIsStudy() == 1 ? "已学习" : "未学习")
                .setText(R.id.tv_video_state, item.getSectionType() == 1 ? "图文" :
                        item.getSectionType() == 2 ? "视频" : item.getSectionType() == 3 ? "图文视频" : "图文");
        // Only isCharge equal to 1 shows the paid label. Any other value shows free study.
        if (item.getIsCharge() == 1) {
            tvStudy.setText("收费学习");
        } else {
            tvStudy.setText("免费学习");
        }
    }
}
