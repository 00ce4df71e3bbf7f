/*
 * Renders courses as rows with cover image, title and study count. No child click views are
 * registered, so taps can only be handled for the whole row.
 */
package com.ixvera.blackrabbit.ui.home.adapter;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.course.bean.CourseListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.utile.ImageUtils;

public class SearchCourseAdapter extends CommonQuickAdapter<CourseListBean> {


    public SearchCourseAdapter() {
        super(R.layout.item_search_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean item) {
        RoundedImageView ivBg = helper.findView(R.id.iv_bg);
        ImageUtils.getPic(item.getMainImg(), ivBg, getContext());
        // The suffix means "people studying", so a study count of 12 shows as "12人学习".
        helper.setText(R.id.tv_look_count, item.getStudyNum() + "人学习")
                .setText(R.id.tv_title, item.getCurriculumName());
    }
}
