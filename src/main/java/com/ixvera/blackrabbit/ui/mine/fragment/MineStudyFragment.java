/*
 * Shows one study-status tab of the user's course list as a paged list with pull-to-refresh and
 * load-more. The status comes from the "index" argument and goes both to the adapter and to every
 * list request. initViewsAndEvents wires the adapter and refresh listener and then fires the first
 * request. mPage is shared state: refresh resets it to 1 and load-more raises it. The success
 * callback reads it to decide whether to replace the list or append to it, and a failure steps it
 * back.
 */
package com.ixvera.blackrabbit.ui.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseFragment;
import com.ixvera.blackrabbit.ui.course.activity.CourseDetailsActivity;
import com.ixvera.blackrabbit.ui.mine.adapter.MineStudyAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.MineStudyBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 个人中心模块:学习选课
 */

public class MineStudyFragment extends BaseFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    private MineStudyAdapter mAdapter;
    /**
     * Page number of the latest request; it is 1 after a refresh and above 1 only while loading
     * more, which is how onSuccess tells a fresh list from an extra page.
     */
    private int mPage = 1;  //页码
    private String mStudyStatus;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_content_manage;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // getArguments() must be non-null here; if the "index" key is absent, mStudyStatus stays
        // null and is passed on that way.
        mStudyStatus = getArguments().getString("index");
        // The adapter must exist before getCourse, because the response callback writes into
        // mAdapter.
        initAdapter();
        getCourse();
    }

    private void getCourse() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("curriculum/curriculumUserStudy/list"))
                .addParam("pageNo", mPage)
                .addParam("studyStatus", mStudyStatus)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Only the "records" array inside the response data is parsed into the
                        // page's items.
                        List<MineStudyBean> list = JSONUtils.parserArray(data, "records", MineStudyBean.class);
                        // A null parse result leaves the list, the empty view and mPage unchanged.
                        if (list == null) return;
                        // Page 1 replaces the whole list, or switches to the empty view when it
                        // has no rows; any later page is appended, so an empty later page adds
                        // nothing and keeps the list visible.
                        if (mPage == 1) {
                            if (list.size() > 0) {
                                mAdapter.setNewInstance(list);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Only pages above 1 are rolled back: after pages 1 and 2 have loaded, a
                        // failed request for page 3 returns mPage to 2, so the next load-more asks
                        // for 3 again; a failed first page keeps mPage at 1.
                        if (mPage > 1) {
                            mPage--;
                        }
                        toast(errMsg);
                    }
                });
    }

    /*
     * 列表数据适配
     * */
    private void initAdapter() {
        mAdapter = new MineStudyAdapter(mStudyStatus);
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        // Clicking a row opens course details, passing that row's id, turned into a string by
        // concatenation, under the "cid" key.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("cid", mAdapter.getData().get(position).getId() + "");
            openActivity(CourseDetailsActivity.class, bundle);
        });
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so each load-more asks for the page after
                // the last one loaded; a failed request takes it back.
                mPage++;
                getCourse();
                // The load-more indicator closes after a fixed 1000 ms delay, not when getCourse's
                // response arrives; onRefresh does the same with finishRefresh.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes onSuccess replace the adapter data instead of
                // appending to it.
                mPage = 1;
                getCourse();
                slView.finishRefresh(1000);
            }
        });
    }

    @Override
    public void lazyInit(View rootView, Bundle savedInstanceState) {

    }
}
