/*
 * Shows the user's collected courses in a two-column grid, fetched page by page from
 * "curriculum/curriculumCollection/list" with only a pageNo parameter. Every onResume,
 * pull-to-refresh and successful collect call reloads from page 1. Load-more raises mPage first,
 * and the failure callback takes it back. A tap on an item opens its course details, and the
 * collect icon asks for confirmation before it posts the course id. mPage is shared by the
 * listeners, the click handlers and the response callback, which reads it when the reply arrives.
 */
package com.ixvera.blackrabbit.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseFragment;
import com.ixvera.blackrabbit.ui.course.activity.CourseDetailsActivity;
import com.ixvera.blackrabbit.ui.mine.adapter.MineCourseAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.MineCourseBean;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MineCourseFragment extends BaseFragment {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private MineCourseAdapter mAdapter;
    /**
     * One-based page number sent as pageNo. It is reset to 1 by resume, refresh and a successful
     * collect call.
     */
    private int mPage = 1;

    @Override
    protected int getContentViewLayoutID() {
        // Shares its layout with MineDynamicFragment, and that layout must supply the rv_view,
        // empty_layout and sl_view ids bound above.
        return R.layout.fragment_content_dynamic;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        courseList();
    }

    private void initAdapter() {
        mAdapter = new MineCourseAdapter();
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        rvView.setLayoutManager(manager);
        rvView.setAdapter(mAdapter);
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPage++;
                courseList();
                // The spinner closes after a fixed 1000 ms delay, not when the reply arrives.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                courseList();
                slView.finishRefresh(1000);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MineCourseBean bean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_item:
                    Bundle bundle = new Bundle();
                    // The details screen gets the id as a string under "cid". Concatenating with
                    // "" does the conversion.
                    bundle.putString("cid", bean.getId() + "");
                    openActivity(CourseDetailsActivity.class, bundle);
                    break;
                case R.id.iv_collect:
                    showTwoDialog("提示", "确定取消收藏？", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            // The bean captured before the dialog supplies the id, so the course
                            // confirmed is the one tapped even if the list reloads in between.
                            courseCollect(bean.getId() + "");
                        }

                        @Override
                        public void leftClick() {

                        }
                    });
                    break;
            }
        });
    }

    /**
     * Posts the id as curriculumId. On success the list reloads from page 1 to reflect the change.
     * A failure shows nothing and leaves the list as it is.
     */
    final void courseCollect(String courseId) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("curriculum/curriculumCollection/collectionCurriculum"))
                .addParam("curriculumId", courseId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                mPage = 1;
                courseList();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void courseList() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("curriculum/curriculumCollection/list"))
                .addParam("pageNo", mPage)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<MineCourseBean> list = JSONUtils.parserArray(data, "records", MineCourseBean.class);
                if (list == null) {
                    return;
                }
                if (mPage == 1) {
                    // An empty first page swaps to the empty view without clearing the adapter, so
                    // the old items stay there, hidden.
                    if (list.size() == 0) {
                        rvView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        rvView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        mAdapter.setNewInstance(list);
                    }
                } else {
                    // A later page is appended and the grid is made visible, even when the page is
                    // empty.
                    rvView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    mAdapter.addData(list);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load-more takes its page back, so the next one asks for it again.
                if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }
}
