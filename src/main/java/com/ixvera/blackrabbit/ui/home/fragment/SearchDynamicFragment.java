/*
 * Searches dynamic entries by text and shows the results in a two-column staggered grid, one page
 * at a time, from the home/dynamic/list endpoint. A new keyword from setKeyWord and a
 * pull-to-refresh both reset mPage to 1; load-more advances it. All three then call dynamicList,
 * whose callback replaces the adapter contents for page 1 and appends for any later page. mPage
 * and mSearchContent are shared between the gesture listeners, the click handler and the response
 * callback. The response handler uses mAdapter without a check, so initViewsAndEvents must have
 * run initAdapter before a result arrives.
 */
package com.ixvera.blackrabbit.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseFragment;
import com.ixvera.blackrabbit.ui.home.activity.DynamicDetailsActivity;
import com.ixvera.blackrabbit.ui.home.activity.DynamicVideoActivity;
import com.ixvera.blackrabbit.ui.home.activity.OtherUserActivity;
import com.ixvera.blackrabbit.ui.home.adapter.SearchDynamicAdapter;
import com.ixvera.blackrabbit.ui.home.bean.DynamicBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 动态搜索
 */

public class SearchDynamicFragment extends BaseFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    /**
     * Created in initAdapter. Page 1 results replace its list and later pages are appended to it.
     */
    private SearchDynamicAdapter mAdapter;
    /**
     * One-based page number sent as pageNo. A search or refresh resets it to 1, load-more raises
     * it, and a failed request lowers it again, never below 1.
     */
    private int mPage = 1;
    /**
     * Starts empty, so a refresh before any search sends an empty dynamicContent.
     */
    private String mSearchContent = "";

    /**
     * Takes no arguments; the keyword arrives later through setKeyWord.
     */
    public static SearchDynamicFragment getInstance() {
        return new SearchDynamicFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_search_dynamic;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        initAdapter();
    }

    /**
     * Left empty, so nothing loads until setKeyWord is called or the user pulls to refresh.
     */
    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    /**
     * The page resets to 1 so that the new keyword's results replace the old ones instead of being
     * appended. Any exception raised while building or sending the request is caught and dropped.
     */
    public void setKeyWord(String searchContent) {
        mSearchContent = searchContent;
        try {
            mPage = 1;
            dynamicList();
        } catch (Exception e) {

        }
    }

    private void dynamicList() {
        // pageNo and dynamicContent take the fields' values at call time. source and dynamicTypeId
        // are fixed, and the same source value 3 is handed to DynamicVideoActivity below.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("home/dynamic/list"))
                .addParam("pageNo", mPage)
                .addParam("source", 3)
                .addParam("dynamicTypeId", 0)
                .addParam("dynamicContent", mSearchContent)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // If the parse returns null, the handler returns early and leaves the views and
                // the adapter as they were.
                List<DynamicBean> beanList = JSONUtils.parserArray(data, "records", DynamicBean.class);
                if (beanList == null) {
                    return;
                }
                // When the first page comes back empty, the empty layout is shown and items from
                // an earlier search are dropped.
                if (mPage == 1) {
                    // Both branches install the new list. Only the choice between the grid and the
                    // empty layout differs.
                    if (beanList.size() > 0) {
                        mAdapter.setNewInstance(beanList);
                        emptyLayout.setVisibility(View.GONE);
                        rvView.setVisibility(View.VISIBLE);
                    }else {
                        mAdapter.setNewInstance(beanList);
                        emptyLayout.setVisibility(View.VISIBLE);
                        rvView.setVisibility(View.GONE);
                    }
                } else {
                    // A later page that comes back empty appends nothing and keeps the grid
                    // visible. For example, an empty page 3 leaves the items from pages 1 and 2 on
                    // screen.
                    emptyLayout.setVisibility(View.GONE);
                    rvView.setVisibility(View.VISIBLE);
                    mAdapter.addData(beanList);
                }
                // Redraws the whole grid after either the replace or the append.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                // Undoes load-more's increment. For example, if page 3 fails, mPage drops to 2 and
                // the next load-more asks for page 3 again. A failed page 1 leaves mPage at 1.
                if (mPage > 1) mPage--;
            }
        });
    }

    private void initAdapter() {
        mAdapter = new SearchDynamicAdapter();
        rvView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvView.setAdapter(mAdapter);

        //刷新
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves ahead before the response arrives, and onFail takes it
                // back.
                mPage++;
                dynamicList();
                // Ends the load-more animation after 1000 ms, whether or not the request has
                // returned by then.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                dynamicList();
                // As with load-more, the refresh indicator closes after a fixed 1000 ms delay
                // rather than when the response arrives.
                slView.finishRefresh(1000);
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Reads the tapped item from the adapter's current list before branching on the view
            // id that was clicked.
            DynamicBean itemBean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_item: {
                    Bundle bundle1 = new Bundle();
                    //图文 = 1，其余按视频打开
                    if (itemBean.getImgOrVideo() == 1) {
                        bundle1.putString("dynamicId", itemBean.getId());
                        openActivity(DynamicDetailsActivity.class, bundle1);
                    } else {
                        // Video entries get the same source value and search term used by this
                        // fragment's request, plus the whole item as a Serializable.
                        bundle1.putString("source", "3");
                        bundle1.putString("mId", itemBean.getId());
                        bundle1.putString("dynamicContent", mSearchContent);
                        bundle1.putSerializable("itemBean", itemBean);
                        openActivity(DynamicVideoActivity.class, bundle1);
                    }
                    break;
                }
                // Opens the author's profile, keyed by the item's userId.
                case R.id.ll_user: {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("userId", itemBean.getUserId());
                    openActivity(OtherUserActivity.class, bundle2);
                }
            }
        });
    }
}
