/*
 * Searches live rooms by theme within the category id given at creation, and shows them in a
 * two-column grid paged from live/liveList. Page 1 is reloaded on every onResume and on each
 * setKeyWord; refresh and load-more move mPage the same way the dynamic search does. The response
 * callback replaces the adapter list for page 1 and appends for later pages. It checks each view
 * for null, so once the binding has cleared them, a late response skips the view updates. Tapping
 * a room opens it for hosting if the current user owns it, and for watching otherwise.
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
import com.ixvera.blackrabbit.ui.home.adapter.SearchLiveAdapter;
import com.ixvera.blackrabbit.ui.home.bean.LiveBean;
import com.ixvera.blackrabbit.ui.live.OpenLiveActivity;
import com.ixvera.blackrabbit.ui.live.activity.LookLiveActivity;
import com.ixvera.blackrabbit.ui.live.bean.LiveRoomBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 直播
 */
public class SearchLiveFragment extends BaseFragment {

    /**
     * Argument key under which getInstance stores the category id.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    /**
     * Read from the arguments in onAttach and sent as liveTypeId. It stays null if no arguments
     * were set.
     */
    private String mCid;
    private int mPage = 1;

    /**
     * Null until setKeyWord runs, so the load from the first onResume passes null as theme.
     */
    private String mSearchContent;
    private SearchLiveAdapter mAdapter;

    /**
     * Putting the id in the arguments Bundle lets it be read back in onAttach, including after the
     * fragment is recreated.
     */
    public static SearchLiveFragment getInstance(String cid) {
        SearchLiveFragment fragment = new SearchLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        // Reuses the dynamic search layout, so the binding finds the same rv_view, empty_layout
        // and sl_view ids there.
        return R.layout.fragment_search_dynamic;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            mCid = getArguments().getString(ARG_PARAM1);
        }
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
        // Every return to this screen, for example from a live room, reloads from page 1 and drops
        // any pages appended by load-more.
        mPage = 1;
        liveList();
    }

    public void setKeyWord(String searchContent) {
        mSearchContent = searchContent;
        try {
            mPage = 1;
            // The reset to page 1 makes the new theme's results replace the current list.
            liveList();
        } catch (Exception e) {

        }
    }

    private void liveList() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("live/liveList"))
                .addParam("liveTypeId", mCid)
                .addParam("pageNo", mPage)
                .addParam("theme", mSearchContent)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // The same records array shape as the other searches, parsed into LiveBean items.
                List<LiveBean> beanList = JSONUtils.parserArray(data, "records", LiveBean.class);
                if (mPage == 1) {
                    // An empty first page hides the list and drops older adapter items.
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
                        // Pages after the first are appended even when empty, and the grid stays
                        // visible.
                        mAdapter.addData(beanList);
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Reverses load-more's increment on failure. For example, mPage 2 becomes 1, and
                // page 1 itself is never lowered.
                if (mPage > 1) mPage--;
            }
        });
    }

    private void initAdapter() {
        mAdapter = new SearchLiveAdapter();
        // Plain two-column grid with uniform rows, unlike the staggered grid of the dynamic
        // search.
        rvView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        rvView.setAdapter(mAdapter);
        //刷新
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the response, and a failed load takes it back.
                mPage++;
                liveList();
                // Closes the load-more indicator after 1000 ms, independent of the response.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                liveList();
                slView.finishRefresh(1000);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Compares the logged-in user's id, from the inherited userInfo, with the room owner's
            // userId. On a match the owner opens the room as host, with isSwitchCamera false,
            // isRequest true and a LiveRoomBean that carries only the room id.
            if (userInfo.getUserinfo().getId().equals(mAdapter.getData().get(position).getUserId())) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSwitchCamera", false);
                bundle.putBoolean("isRequest", true);
                LiveRoomBean liveRoomBean = new LiveRoomBean();
                liveRoomBean.setId(mAdapter.getData().get(position).getId());
                bundle.putSerializable("liveRoomBean", liveRoomBean);
                openActivity(OpenLiveActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                // Viewers are sent the room id under the key liveinfoId.
                bundle.putString("liveinfoId", mAdapter.getData().get(position).getId());
                openActivity(LookLiveActivity.class, bundle);
            }
        });
    }
}
