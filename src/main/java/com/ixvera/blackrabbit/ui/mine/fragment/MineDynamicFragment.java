/*
 * Shows the user's collected entries in a two-column grid, fetched page by page from
 * "dynamic/dynamicCollection/list". Unlike the two fragments above, it loads once when its views
 * are set up rather than on every resume. After that it reloads only on pull-to-refresh or after a
 * successful un-collect. Load-more raises mPage, and the failure callback takes it back. A tap on
 * an item opens its detail screen, and the collect icon asks for confirmation before it sends the
 * entry id to "user/dynamic/collectionDynamic".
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
import com.ixvera.blackrabbit.ui.home.activity.DynamicDetailsActivity;
import com.ixvera.blackrabbit.ui.home.bean.DynamicBean;
import com.ixvera.blackrabbit.ui.mine.adapter.MineDynamicAdapter;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MineDynamicFragment extends BaseFragment {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    /**
     * One-based page number sent as pageNo. It is reset to 1 by refresh and after a successful
     * un-collect.
     */
    private int mPage = 1;
    MineDynamicAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_content_dynamic;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        initAdapter();
        // initAdapter runs first, so mAdapter and the views exist before any reply reaches the
        // callback.
        loadCollectList();
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    private void initAdapter() {
        mAdapter = new MineDynamicAdapter();
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        rvView.setLayoutManager(manager);
        rvView.setAdapter(mAdapter);
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPage++;
                loadCollectList();
                // The spinner closes after a fixed 1000 ms delay, whatever the request does.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                loadCollectList();
                slView.finishRefresh(1000);
            }
        });

        // A tap on the whole item opens the detail screen. The adapter makes ll_item (the whole
        // item) a child-click view, so its taps come here through the child listener below.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("dynamicId", mAdapter.getData().get(position).getId());
            openActivity(DynamicDetailsActivity.class, bundle);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_item) {
                // Reuses the item-click listener set above, so a body tap takes the same path to
                // the detail screen.
                mAdapter.getOnItemClickListener().onItemClick(adapter, view, position);
            } else if (view.getId() == R.id.iv_collect) {
                showTwoDialog("提示", "确认不再收藏?", "取消", "确认", new QuickActivity.IDialogListener() {
                    @Override
                    public void rightClick() {
                        // The id is read from the current data at confirm time, using the position
                        // captured when the icon was tapped.
                        cancelCollect(mAdapter.getData().get(position).getId());
                    }

                    @Override
                    public void leftClick() {
                        // Cancel closes the dialog and sends no request.
                        dismissQuickDialog();
                    }
                });
            }
        });
    }

    /**
     * Sends the id by GET. On success it shows the server's message and reloads from page 1. On
     * failure it shows the server's message and keeps the list.
     */
    final void cancelCollect(String dynamicId) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/dynamic/collectionDynamic"))
                .addParam("dynamicId", dynamicId)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                mPage = 1;
                loadCollectList();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void loadCollectList() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("dynamic/dynamicCollection/list"))
                .addParam("pageNo", mPage)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<DynamicBean> list = JSONUtils.parserArray(data, "records", DynamicBean.class);
                if (list == null) {
                    return;
                }
                if (mPage == 1) {
                    // An empty first page shows the empty view, and any old items stay in the
                    // adapter, hidden.
                    if (list.size() > 0) {
                        mAdapter.setNewInstance(list);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    // A later page is appended and the grid is made visible, even when the page is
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
}
