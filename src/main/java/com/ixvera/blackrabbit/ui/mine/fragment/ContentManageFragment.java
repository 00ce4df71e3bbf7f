/*
 * Shows the user's entries for one status, fetched page by page from
 * "user/dynamic/dynamicManageList" with pageNo and status parameters. The list reloads from page 1
 * on every onResume, on pull-to-refresh and after a successful delete. Load-more raises mPage
 * before fetching. mPage is shared by the refresh listeners, the click handlers and the response
 * callback, and the callback reads it when the reply arrives to choose between replacing and
 * appending. Item buttons open the editor, the author's profile or a delete confirmation, and a
 * tap on the item body opens its details only for status "1".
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
import com.ixvera.blackrabbit.ui.home.activity.DynamicDetailsActivity;
import com.ixvera.blackrabbit.ui.home.activity.OtherUserActivity;
import com.ixvera.blackrabbit.ui.live.activity.ReleaseDynamicActivity;
import com.ixvera.blackrabbit.ui.mine.adapter.ContentManageAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.ContentManageBean;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Lists the user's entries for one status, given by mStatus, in a single column with
 * pull-to-refresh and load-more. Page 1 replaces the list and later pages append to it.
 */
public class ContentManageFragment extends BaseFragment {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private ContentManageAdapter mAdapter;
    /**
     * One-based page number sent as pageNo. onResume, refresh and delete set it back to 1,
     * load-more raises it, and a failed load lowers it again.
     */
    private int mPage = 1;
    /**
     * Read from the "index" argument. It is sent as the status filter and handed to the adapter,
     * and "1" is the only value that lets a body tap open the detail screen.
     */
    private String mStatus;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_content_manage;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // The argument bundle must be present, or this throws. mStatus must be set before
        // initAdapter, because the adapter receives it in its constructor.
        mStatus = getArguments().getString("index");
        initAdapter();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        dynamicManage();
    }

    private void initAdapter() {
        mAdapter = new ContentManageAdapter(mStatus);
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPage++;
                dynamicManage();
                // The spinner closes after a fixed 1000 ms delay, whether or not the request has
                // answered by then.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                dynamicManage();
                slView.finishRefresh(1000);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so the bean is taken before the switch.
            // The delete dialog keeps this reference, so the entry confirmed is the one tapped.
            ContentManageBean bean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_edit:
                    Bundle bundle1 = new Bundle();
                    // The editor receives the whole bean through putSerializable, so
                    // ContentManageBean has to stay Serializable for this line to compile.
                    bundle1.putSerializable("itemBean", bean);
                    openActivity(ReleaseDynamicActivity.class, bundle1);
                    break;
                case R.id.riv_head:
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", bean.getUserId());
                    openActivity(OtherUserActivity.class, bundle);
                    break;
                case R.id.tv_delete:
                    showTwoDialog("提示", "确认删除该动态吗？", "取消", "确定", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            deleteDynamic(bean.getId());
                        }

                        @Override
                        public void leftClick() {

                        }
                    });
                    break;
                case R.id.ll_item:
                    // For any other status a body tap does nothing, while the edit, profile and
                    // delete buttons work for every status.
                    if ("1".equals(mStatus)) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("dynamicId", mAdapter.getData().get(position).getId());
                        openActivity(DynamicDetailsActivity.class, bundle2);
                    }
                    break;
            }
        });
    }

    private void dynamicManage() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/dynamic/dynamicManageList"))
                .addParam("pageNo", mPage)
                .addParam("status", mStatus)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<ContentManageBean> list = JSONUtils.parserArray(data, "records",
                        ContentManageBean.class);
                // A null parse result leaves the items, the empty view and mPage as they were.
                if (list == null) {
                    return;
                }
                // A non-empty page 1 replaces the data. An empty one only swaps to the empty view
                // and leaves the old items in the adapter, hidden.
                if (mPage == 1) {
                    if (list.size() >0 ) {
                        mAdapter.setNewInstance(list);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    // A later page is appended and the list is made visible, even when the page is
                    // empty.
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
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

    /**
     * Posts the id to "user/dynamic/deleteDynamic". On success it shows the server's message and
     * reloads from page 1 so the removed entry drops out. A failure is silent.
     */
    final void deleteDynamic(String dynamicId) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/dynamic/deleteDynamic"))
                .addParam("dynamicId", dynamicId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                mPage = 1;
                dynamicManage();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

}
