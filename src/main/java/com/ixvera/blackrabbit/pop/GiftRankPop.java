/*
 * A popup that lists gift rankings for one live room, page by page, at 70% of the screen height.
 * setContent stores the room id, resets to page 1 and fetches. The refresh layout's
 * pull-to-refresh resets mPage to 1, and load-more increments it, before each refetches the same
 * endpoint. A first page replaces the list, or shows the empty layout when it is empty; later
 * pages append. mPage is shared by the listeners and the response callback.
 */
package com.ixvera.blackrabbit.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.ui.live.adapter.GiftRankAdapter;
import com.ixvera.blackrabbit.ui.live.bean.GiftRankBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class GiftRankPop extends BasePopupWindow {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private Activity mActivity;
    private GiftRankAdapter mAdapter;
    /**
     * One-based page number sent as pageNo; incremented before a load-more request and decremented
     * when a later page fails.
     */
    private int mPage = 1;

    /**
     * Empty until setContent supplies the room id.
     */
    private String mLiveId = "";

    public GiftRankPop(Activity context) {
        super(context);
        mActivity = context;
        // The content view comes from onCreateContentView, so it exists when the binding runs
        // here.
        ButterKnife.bind(this, getContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // For example, a display 2000 px tall gives 2000 * 7 / 10 = 1400 px; multiplying before
        // dividing keeps integer precision.
        setHeight(mActivity.getWindowManager().getDefaultDisplay().getHeight() * 7 / 10);
        initAdapter();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_gift_rank);
    }

    /**
     * Must be called to load anything; it always restarts from page 1.
     */
    public void setContent(String liveId) {
        mLiveId = liveId;
        mPage = 1;
        getGiftRanking();
    }

    private void getGiftRanking() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("live/liveGift/giftRanking"))
                .addParam("pageNo", mPage)
                .addParam("liveId", mLiveId)
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // The ranking items are read from the result's records node; when parsing yields
                // null, the list and empty view stay as they were.
                List<GiftRankBean> list = JSONUtils.jsonString2Beans(JSONUtils.getNoteJson(result, "records"), GiftRankBean.class);
                if (list == null) {
                    return;
                }
                // Only a first page decides between the empty view and the list; a later page
                // shows the list even when it adds no items.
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
            public void onFail(int errType, String errMsg) {
                // A failed later page is asked for again by the next load more.
                if (mPage > 1) mPage--;
            }
        });
    }

    private void initAdapter() {
        mAdapter = new GiftRankAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // finishLoadMore(1000) ends the spinner after a delay, not when the response
                // arrives.
                mPage++;
                getGiftRanking();
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets to page 1, so its result replaces the list instead of being
                // appended.
                mPage = 1;
                getGiftRanking();
                slView.finishRefresh(1000);
            }
        });
    }
}
