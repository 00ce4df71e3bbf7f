/*
 * Shows a paged list of the users a given user follows, with pull-to-refresh, load-more and an
 * unfollow action on each row. Every load goes through getFollowList(), which reads the user id
 * from the intent and requests page mPage. Page 1 replaces the list or shows the empty view, and
 * later pages are appended. onResume() reloads from page 1, so the list is fetched when the screen
 * first appears and again each time the user returns to it. Unfollowing asks for confirmation,
 * posts to the follow endpoint and then reloads page 1.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.api.Constants;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.home.activity.OtherUserActivity;
import com.ixvera.blackrabbit.ui.mine.adapter.FollowAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.FollowBean;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FollowActivity extends BaseTitleActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private FollowAdapter mAdapter;
    /**
     * The 1-based page to request. Refresh and resume reset it to 1, load-more raises it before
     * the request, and a failure lowers it again.
     */
    private int mPage = 1;
    private String mUserId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_follow;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected String getActionBarTitle() {
        // The title depends on the "otherUser" extra: true gives the other user's title, while
        // false or a missing extra gives the user's own.
        if (getIntent().getBooleanExtra("otherUser", false)) {
            return "ta的关注";
        } else {
            return "我的关注";
        }
    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
    }

    private void initAdapter() {
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new FollowAdapter();
        rvView.setAdapter(mAdapter);

        // Six empty beans fill the list until a page-1 reply with entries replaces them.
        List<FollowBean> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            FollowBean bean = new FollowBean();
            list.add(bean);
        }
        mAdapter.setNewInstance(list);

        // Handles child clicks only. Tapping the avatar opens that user's profile with their id
        // under "userId"; tapping the follow button asks before unfollowing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FollowBean item = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.riv_view:
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", item.getAttentionUserId());
                    openActivity(OtherUserActivity.class, bundle);
                    break;
                case R.id.tv_follow:
                    // Only the right button unfollows; the left one just closes the dialog.
                    showTwoDialog("提示", "确认不再关注?", "取消", "确认", new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            cancelFollow(item.getAttentionUserId());
                        }

                        @Override
                        public void leftClick() {
                            dismissQuickDialog();
                        }
                    });
                    break;
            }
        });

        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getFollowList();
            // The spinners stop after a fixed 1000 ms delay, not when the reply arrives, so the
            // indicator is not tied to the data. Load-more works the same way.
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // Load-more raises the page before asking, for example from 2 to 3; onFail puts it
            // back to 2.
            mPage = mPage + 1;
            getFollowList();
            slView.finishLoadMore(1000);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 means that coming back to this screen, for example from a profile,
        // replaces the whole list.
        mPage = 1;
        getFollowList();
    }

    private void getFollowList() {
        // Read from the launching intent on every call.
        mUserId = getIntent().getStringExtra("userId");
        // The reply is placed by the page it asked for; a refresh or load-more may change mPage
        // before it arrives.
        int page = mPage;

        ProRequest.get(mActivity).setUrl(Constants.getUrl("user/userFollowersFans/followersList"))
                .addParam("pageNo", mPage)
                .addParam("userId", mUserId)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String t, String msg) {
                // A null parse result leaves the list and the empty view as they were.
                List<FollowBean> list = JSONUtils.parserArray(t, "records", FollowBean.class);
                if (list == null) {
                    return;
                }
                // Page 1 replaces the list, and an empty page 1 hides the list behind the empty
                // view. Later pages are appended even when they are empty, and the list stays
                // visible.
                if (page == 1) {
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
            public void onFail(int errCode, String message) {
                // A failed load-more takes its page back, so the next one asks for it again.
                if (mPage > 1) {
                    mPage--;
                }
                toast(message);

            }
        });
    }

    /**
     * Posts the other user's id as "followersUserId"; it is called from the dialog's confirm
     * button.
     */
    final void cancelFollow(String userId) {
        // the same endpoint toggles the follow state
        ProRequest.get(mActivity).setUrl(Constants.getUrl("user/userFollowersFans/add"))
                .addParam("followersUserId", userId)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String t, String msg) {
                // After unfollowing, the list reloads from page 1 so the removed user disappears,
                // rather than being taken out of the adapter locally.
                toast("取消成功");
                mPage = 1;
                getFollowList();
            }

            @Override
            public void onFail(int errCode, String message) {
                toast(message);

            }
        });
    }
}
