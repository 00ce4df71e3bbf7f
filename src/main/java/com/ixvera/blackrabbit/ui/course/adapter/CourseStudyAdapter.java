/*
 * Lists course chapters, each row holding the chapter title and a nested, non-scrolling list of
 * the chapter's sections built by CourseTwoStudyAdapter. Taps on a section in any nested list are
 * forwarded through the single OnStudyItemClick callback set on this adapter. Each chapter's
 * select flag decides whether its sections are visible.
 */
package com.ixvera.blackrabbit.ui.course.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.course.bean.CourseStudyBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;

public class CourseStudyAdapter extends CommonQuickAdapter<CourseStudyBean> {

    public CourseStudyAdapter() {
        super(R.layout.item_course_study);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseStudyBean item) {
        RecyclerView rvTwoView = helper.findView(R.id.rv_two_view);
        LinearLayout llItem = helper.findView(R.id.ll_item);
        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous chapter's sections.
        CourseTwoStudyAdapter courseTwoStudyAdapter = new CourseTwoStudyAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                //禁止纵向滑动
                return false;
            }
        };
        helper.setText(R.id.tv_course_name, item.getChapterTitle());
        rvTwoView.setLayoutManager(linearLayoutManager);
        rvTwoView.setAdapter(courseTwoStudyAdapter);
        courseTwoStudyAdapter.setNewInstance(item.getSectionList());
        if (item.isSelect()) {
            rvTwoView.setVisibility(View.VISIBLE);
        } else {
            rvTwoView.setVisibility(View.GONE);
        }
        // Only the row at adapter position 1 gets the rounded-top background. Every other
        // position, including 0, gets plain white.
        if (helper.getAdapterPosition() == 1) {
            llItem.setBackgroundResource(R.drawable.shape_white_12dp_top);
        } else {
            llItem.setBackgroundResource(R.color.white);
        }
        courseTwoStudyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onStudyItemClick != null) {
                // The position indexes the inner adapter's own data, so the callback receives the
                // tapped section rather than its chapter.
                onStudyItemClick.itemClick(courseTwoStudyAdapter.getData().get(position));
            }
        });
    }

    /**
     * Stays null until setOnStudyItemClick is called. Until then, taps on sections are ignored.
     */
    public OnStudyItemClick onStudyItemClick;

    public void setOnStudyItemClick(OnStudyItemClick onStudyItemClick) {
        this.onStudyItemClick = onStudyItemClick;
    }

    public interface OnStudyItemClick{
        void itemClick(CourseStudyBean.SectionListDTO sectionItem);
    }
}
