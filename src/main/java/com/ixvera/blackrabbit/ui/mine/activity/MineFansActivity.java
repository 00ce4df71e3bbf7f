/*
 * Shows a paged list of the users who follow a given user, with pull-to-refresh and load-more, and
 * lets the viewer open a follower's profile or follow or unfollow them. The user id comes from the
 * launching intent's "userId" extra; the "otherUser" flag only picks the title. Every load goes
 * through getFansList, which reads the shared mPage: a page-1 reply replaces the list or shows the
 * empty view, and a later page appends. onResume, a refresh and a successful follow toggle each
 * reset mPage to 1 and reload, so the list is rebuilt each time the screen comes back.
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
import com.ixvera.blackrabbit.ui.mine.adapter.MineFansAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.FansBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MineFansActivity extends BaseTitleActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    /**
     * One-based page number sent as pageNo. It is shared by refresh, load-more, the failure
     * rollback and reloads after a follow toggle.
     */
    private int mPage = 1;
    private MineFansAdapter mAdapter;
    private String mUserId;

    @Override
    protected String getActionBarTitle() {
        // "ta的粉丝" ("their fans") when the "otherUser" extra is true, otherwise "我的粉丝" ("my fans");
        // a missing extra counts as false.
        return getIntent().getBooleanExtra("otherUser", false) ? "ta的粉丝" : "我的粉丝";
    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
    }

    private void initAdapter() {
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MineFansAdapter();
        rvView.setAdapter(mAdapter);

        // position indexes the adapter's current data, so it must match the rows on screen. The
        // avatar opens OtherUserActivity with the follower's id under "userId", the follow button
        // toggles following, and clicks on any other child id do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FansBean fansBean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.riv_view:
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", fansBean.getUserId());
                    openActivity(OtherUserActivity.class, bundle);
                    break;
                case R.id.tv_follow:
                    toggleFollow(fansBean);
                    break;
            }
        });

        // finishRefresh(1000) ends the spinner after a fixed delay, whether or not the request has
        // answered by then.
        slView.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            getFansList();
            slView.finishRefresh(1000);
        });
        slView.setOnLoadMoreListener(refreshLayout -> {
            // The page number is raised before the request, so the reply's page is above 1 and
            // appends instead of replacing.
            mPage++;
            getFansList();
            slView.finishLoadMore(1000);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // initViewsAndEvents only sets up the adapter and listeners, so this is also the first
        // load. Coming back from a profile reloads from page 1 and shows the current follow
        // states.
        mPage = 1;
        getFansList();
    }

    private void getFansList() {
        // Read again from the intent on each call; if the extra is absent the value is null and is
        // sent as it is.
        mUserId = getIntent().getStringExtra("userId");
        // The reply is placed by the page it asked for; a refresh or load-more may change mPage
        // before it arrives.
        int page = mPage;
        ProRequest.get(mActivity).setUrl(Constants.getUrl("user/userFollowersFans/fansList"))
                .addParam("pageNo", mPage)
                .addParam("userId", mUserId)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                List<FansBean> fansBeans = JSONUtils.parserArray(result, "records", FansBean.class);
                // A page-1 reply with records replaces the adapter data and shows the list. An
                // empty page-1 reply shows the empty layout and hides the list but leaves the old
                // rows in the adapter. A later page always shows the list and appends, so a
                // load-more that returns zero records keeps the existing rows.
                if (page == 1) {
                    if (fansBeans.size() > 0) {
                        mAdapter.setNewInstance(fansBeans);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mAdapter.addData(fansBeans);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load-more takes its page back, so the next one asks for it again.
                if (mPage > 1) {
                    mPage--;
                }
                toast(msg);
            }
        });

    }

    // The same endpoint toggles following: it follows or unfollows depending on the current state
    private void toggleFollow(FansBean bean) {
        ProRequest.get(mActivity).setUrl(Constants.getUrl("user/userFollowersFans/add"))
                .addParam("followersUserId", bean.getUserId())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // The message uses the bean's state from before the request: 0 means not yet
                // following, so success means followed; any other value means unfollowed. The bean
                // itself is not updated; the reload below brings in the new state.
                if (bean.getIsConcerns() == 0) {
                    toast("关注成功");
                } else {
                    toast("取消关注");
                }
                // Reloads from page 1, so the list shrinks back to the first page even if more
                // pages were loaded.
                mPage = 1;
                getFansList();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_follow;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }
}
