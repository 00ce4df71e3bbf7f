/*
 * Searches users by nickname with paged POST requests to userinfo/userList, and shows them in a
 * vertical list. Page 1 loads on every onResume and each setKeyWord; refresh and load-more move
 * mPage, and the response callback replaces the list for page 1 or appends for later pages.
 * Tapping a row opens that user's profile. Tapping the follow button sends one follow request and
 * then reloads page 1, so the list shows the server's new follow state. The view null checks in
 * the response handler skip updates once the binding has cleared the views.
 */
package com.ixvera.blackrabbit.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.api.Constants;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseFragment;
import com.ixvera.blackrabbit.ui.home.activity.OtherUserActivity;
import com.ixvera.blackrabbit.ui.home.adapter.SearchUserAdapter;
import com.ixvera.blackrabbit.ui.home.bean.SearchUserBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SearchUserFragment extends BaseFragment {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    /**
     * Built in initAdapter with the logged-in user's id. Replaced or appended to by the response
     * handler.
     */
    private SearchUserAdapter mAdapter;
    private int mPage = 1;

    /**
     * Null until setKeyWord, so the first onResume load sends null as nickName.
     */
    private String mSearchContent;


    public static SearchUserFragment getInstance() {
        return new SearchUserFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        // Shares the dynamic search layout and its view ids.
        return R.layout.fragment_search_dynamic;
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
        // Returning to the screen, for example from a profile, reloads page 1 and drops pages
        // appended by load-more.
        mPage = 1;
        userShowList();
    }

    public void setKeyWord(String searchContent) {
        mSearchContent = searchContent;
        try {
            // Resetting to page 1 makes the new nickname's results replace the current list.
            mPage = 1;
            userShowList();
        } catch (Exception e) {

        }
    }

    private void userShowList() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("userinfo/userList"))
                .addParam("nickName", mSearchContent)
                .addParam("pageNo", mPage)
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Parses the records array of the response into SearchUserBean items.
                List<SearchUserBean> beanList = JSONUtils.parserArray(data, "records", SearchUserBean.class);
                // An empty first page shows the empty layout and drops earlier adapter items.
                if (mPage == 1) {
                    if (beanList.size() == 0) {
                        if (rvView != null) {
                            rvView.setVisibility(View.GONE);
                        }
                        if (emptyLayout != null) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        if (mAdapter != null) {
                            mAdapter.setNewInstance(beanList);
                        }
                    } else {
                        if (rvView != null) {
                            rvView.setVisibility(View.VISIBLE);
                        }
                        if (emptyLayout != null) {
                            emptyLayout.setVisibility(View.GONE);
                        }
                        if (mAdapter != null) {
                            mAdapter.setNewInstance(beanList);
                        }
                    }
                } else {
                    if (rvView != null) {
                        rvView.setVisibility(View.VISIBLE);
                    }
                    if (emptyLayout != null) {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    if (mAdapter != null) {
                        // Later pages are appended even when empty, and the list stays visible.
                        mAdapter.addData(beanList);
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Reverses load-more's increment on failure. Page 1 is never lowered.
                if (mPage > 1) mPage--;
            }
        });
    }

    private void initAdapter() {
        // The adapter receives the current user's id at construction, so userInfo must already be
        // filled in when the views are set up.
        mAdapter = new SearchUserAdapter(userInfo.getUserinfo().getId());
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        //刷新
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is advanced before the response returns, and it is restored on
                // failure.
                mPage++;
                userShowList();
                // Ends the load-more indicator after 1000 ms, independent of the response.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                userShowList();
                slView.finishRefresh(1000);
            }
        });

        // Dispatches by child view id. The row opens a profile and the follow button calls
        // toggleFollow.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.rl_item: {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", mAdapter.getData().get(position).getId());
                    openActivity(OtherUserActivity.class, bundle);
                    break;
                }
                case R.id.tv_follow: {
                    toggleFollow(mAdapter.getData().get(position));
                    break;
                }
            }
        });
    }

    /**
     * 关注或取消关注
     */
    private void toggleFollow(SearchUserBean itemBean) {
        // The same endpoint serves both follow and unfollow, with only the other user's id sent.
        // The toast is chosen from the item's isFollow value as it was before the request: 0 shows
        // the followed message, and any other value shows the unfollowed message. This request
        // builds its URL with Constants.getUrl, whereas the list requests use AppConfig.getUrl.
        ProRequest.get(mActivity).setUrl(Constants.getUrl("user/userFollowersFans/add"))
                .addParam("followersUserId", itemBean.getId())
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (itemBean.getIsFollow() == 0) {
                    toast("关注成功");
                } else {
                    toast("取消关注");
                }
                // Reloads page 1 so that the follow state comes from the server. For example,
                // after scrolling to page 3 the list shrinks back to the first page.
                mPage = 1;
                userShowList();
            }

            @Override
            public void onFail(int code, String msg) {
                // Shows the server's message, and the list is left unchanged.
                toast(msg);
            }
        });
    }
}
