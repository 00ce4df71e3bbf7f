/*
 * Lists the user's collected dynamics in a two-column grid with pull-to-refresh and load-more.
 * mPage is the shared state: refresh and a successful uncollect reset it to 1, and load-more
 * raises it. loadCollectList sends it as pageNo, replacing the list for page 1 and appending for
 * later pages. An item child click either confirms and removes a collection, opens the poster's
 * profile, or opens the dynamic in an image-text or video screen depending on its type.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.home.activity.DynamicDetailsActivity;
import com.ixvera.blackrabbit.ui.home.activity.DynamicVideoActivity;
import com.ixvera.blackrabbit.ui.home.activity.OtherUserActivity;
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

/**
 * 我的动态收藏
 */
public class MineDynamicCollectActivity extends BaseTitleActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    MineDynamicAdapter mAdapter;

    /**
     * 1-based page sent as pageNo; e.g. after two load-mores it is 3, and a failed load for page 3
     * drops it back to 2.
     */
    private int mPage = 1;

    @Override
    protected String getActionBarTitle() {
        return "动态收藏";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_content_dynamic;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
        loadCollectList();
    }

    private void initAdapter() {
        mAdapter = new MineDynamicAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        rvView.setLayoutManager(layoutManager);
        rvView.setAdapter(mAdapter);
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and a failed request takes it back.
                mPage++;
                loadCollectList();
                // Closes the load-more indicator after 1000 ms, whether or not the request has
                // returned.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1, so the response replaces the shown items instead of appending to
                // them.
                mPage = 1;
                loadCollectList();
                slView.finishRefresh(1000);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Read at click time by adapter position; the uncollect branch reads the id again by
            // the same position when the dialog is confirmed.
            DynamicBean bean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_collect://取消收藏
                    // The right button confirms and sends the request; the left one only closes
                    // the dialog.
                    showTwoDialog("提示", "确认不再收藏?", "取消", "确认", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            cancelCollect(mAdapter.getData().get(position).getId());
                        }

                        @Override
                        public void leftClick() {
                            dismissQuickDialog();
                        }
                    });
                    break;
                case R.id.riv_head:
                    Bundle userBundle = new Bundle();
                    userBundle.putString("userId", bean.getUserId());
                    openActivity(OtherUserActivity.class, userBundle);
                    break;
                case R.id.ll_item:
                    // 1-图文 2-视频
                    Bundle bundle = new Bundle();
                    // imgOrVideo 1 opens the detail screen with dynamicId; any other value opens
                    // the video screen with source 5, the id as mId and the whole bean under
                    // itemBean.
                    if (bean.getImgOrVideo() == 1) {
                        bundle.putString("dynamicId", bean.getId());
                        openActivity(DynamicDetailsActivity.class, bundle);
                    } else {
                        bundle.putString("source", "5");
                        bundle.putString("mId", bean.getId());
                        bundle.putSerializable("itemBean", bean);
                        openActivity(DynamicVideoActivity.class, bundle);
                    }
                    break;
            }
        });
    }

    /**
     * Sends the dynamic's id to user/dynamic/collectionDynamic; on success it toasts the server
     * message and reloads from page 1, so the whole list is replaced by a fresh first page.
     */
    final void cancelCollect(String id) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/dynamic/collectionDynamic"))
                .addParam("dynamicId", id)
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
                // Reads the records array from the response; a null result returns early, leaving
                // the views and mPage as they are.
                List<DynamicBean> list = JSONUtils.parserArray(data, "records", DynamicBean.class);
                if (list == null) return;
                // On page 1, a non-empty list replaces the adapter's data and shows the grid,
                // while an empty one shows the empty layout and hides the grid without clearing
                // the adapter.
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
                    // Later pages always show the grid and append, e.g. a page 2 with 10 items
                    // adds them after page 1's items; an empty later page adds nothing.
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mAdapter.addData(list);
                }
            }

            // A failed list load shows its message and takes a raised page back; the views stay.
            @Override
            public void onFail(int code, String msg) {
                if (mPage > 1) {
                    mPage--;
                }
                toast(msg);
            }
        });
    }
}
