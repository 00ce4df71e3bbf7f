/*
 * Shows the blocked users in a paged list with pull-to-refresh and load-more, and lets the user
 * unblock each one after a confirmation dialog. mPage is the shared cursor: refresh and unblock
 * reset it to 1 and load-more increments it. blackList reads it when building the request and
 * again when the reply arrives, to choose between replacing and appending. After each successful
 * load, the empty view and the list swap visibility according to whether the adapter holds any
 * rows.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.mine.adapter.BlackAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.BlackBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 黑名单: the users I blocked (`liveBlock/list`, paged), each removable (`liveBlock/unblockUser`).
 */
public class BlackActivity extends BaseTitleActivity {
    private BlackAdapter mAdapter;
    private View emptyLayout;
    private RecyclerView rvView;
    private SmartRefreshLayout slView;
    /**
     * The page to request next; when it is 1, the reply replaces the adapter's rows.
     */
    private int mPage = 1;

    @Override
    protected String getActionBarTitle() {
        return "黑名单";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_black;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        emptyLayout = findViewById(R.id.empty_layout);
        rvView = findViewById(R.id.rv_view);
        slView = findViewById(R.id.sl_view);
        mAdapter = new BlackAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        // A click on any child view of a row opens the confirmation; only the right button
        // unblocks.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BlackBean bean = mAdapter.getData().get(position);
            showTwoDialog("提示", "确定将 " + bean.getBlockUserNickname() + " 移出黑名单吗？", "取消", "确定",
                    new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            unblock(bean);
                        }

                        @Override
                        public void leftClick() {
                        }
                    });
        });
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request and not rolled back when it fails or parses to
                // null, so the next load-more asks for the page after it.
                mPage++;
                blackList();
                // Ends the loading indicator after a fixed 1000 ms, not when the reply arrives.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                blackList();
                slView.finishRefresh(1000);
            }
        });
        blackList();
    }

    private void blackList() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("liveBlock/list"))
                .addParam("pageNo", mPage)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<BlackBean> list = JSONUtils.parserArray(data, "records", BlackBean.class);
                if (list == null) return;
                // mPage is read when the reply arrives, not when the request is sent: page 1
                // replaces the rows and any later page appends.
                if (mPage == 1) {
                    mAdapter.setNewInstance(list);
                } else {
                    mAdapter.addData(list);
                }
                // Visibility follows all of the adapter's data, not just this page, so an empty
                // page 3 still shows the list.
                boolean empty = mAdapter.getData().isEmpty();
                emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                rvView.setVisibility(empty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void unblock(BlackBean bean) {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("liveBlock/unblockUser"))
                .addParam("userId", bean.getBlockUserId())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                // Reloads from page 1 so the removed user disappears and paging restarts.
                mPage = 1;
                blackList();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
