/*
 * Shows course search results in a two-column grid, filtered by a category id and a search
 * keyword. The category id comes from the factory arguments and is read in onAttach, and the
 * keyword comes from setKeyWord. A new keyword, a resume and a pull-to-refresh each reload page 1.
 * Load-more appends the next page, and a failed request moves the page counter back. Tapping a
 * course opens its details screen with its id as "cid".
 */
package com.ixvera.blackrabbit.ui.home.fragment;

import android.content.Context;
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
import com.ixvera.blackrabbit.ui.course.bean.CourseListBean;
import com.ixvera.blackrabbit.ui.home.adapter.SearchCourseAdapter;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 搜索结果  视频课程
 */
public class SearchCourseFragment extends BaseFragment {

    /**
     * Bundle key that getInstance writes and onAttach reads.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mCid;
    private String mSearchContent;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    private int mPage = 1;

    private SearchCourseAdapter mAdapter;

    /**
     * Stores the category id in the arguments so it is available again in onAttach.
     */
    public static SearchCourseFragment getInstance(String cid) {
        SearchCourseFragment fragment = new SearchCourseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, mCid stays null and is sent as the curriculumTypeId value as it
        // stands.
        if (getArguments() != null) {
            mCid = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page with the current keyword and category.
        mPage = 1;
        courseList();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    /**
     * Stores the keyword, then reloads from page 1. Any exception thrown while starting the
     * request is discarded, but the keyword stays stored, so the next resume or refresh uses it.
     */
    public void setKeyWord(String searchWord) {
        mSearchContent = searchWord;
        try {
            mPage = 1;
            courseList();
        } catch (Exception e) {

        }
    }

    /**
     * Posts the category, the page and the keyword. isRecommend is derived from the category: "0"
     * gives 1 and any other id gives 0, so "12" gives 0.
     */
    private void courseList() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("curriculum/curriculum/list"))
                .addParam("curriculumTypeId", mCid)
                .addParam("isRecommend", "0".equals(mCid) ? 1 : 0)
                .addParam("pageNo", mPage)
                .addParam("curriculumName", mSearchContent)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // The course items come from the "records" array of the result.
                        List<CourseListBean> courseList = JSONUtils.parserArray(result, "records", CourseListBean.class);
                        // Page 1 replaces the data and shows the empty view when it is empty. Later
                        // pages append and keep the list visible.
                        if (mPage == 1) {
                            if (courseList.size() == 0) {
                                rvView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                mAdapter.setNewInstance(courseList);
                            } else {
                                rvView.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                                mAdapter.setNewInstance(courseList);
                            }
                        } else {
                            rvView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            mAdapter.addData(courseList);
                        }
                        // Redraws the whole list after the data was replaced or extended.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Undoes the load-more increment, so a failed page 4 sets mPage back to 3
                        // and the next load-more asks for page 4 again.
                        if (mPage > 1) mPage--;
                    }
                });
    }


    /**
     * Needs the bound views, so it runs from initViewsAndEvents.
     */
    private void initAdapter() {
        mAdapter = new SearchCourseAdapter();
        rvView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvView.setAdapter(mAdapter);

        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                courseList();
                // The indicator closes after 1000 ms, regardless of when or whether the response
                // arrives.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                courseList();
                slView.finishRefresh(1000);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data.
            CourseListBean itemBean = mAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("cid", itemBean.getId() + "");
            openActivity(CourseDetailsActivity.class, bundle);
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_search_dynamic;
    }
}
