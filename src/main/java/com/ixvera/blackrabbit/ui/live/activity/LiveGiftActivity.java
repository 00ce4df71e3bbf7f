/*
 * Shows the gifts received in one live room as a paged list, with the room's total above it. The
 * room id comes from the intent extra "liveId". Each request sends that id and the current page
 * number. The callback either replaces the rows (page 1) or appends to them (later pages), and
 * switches between the list and the empty layout. Pull-to-refresh sets the page back to 1 and
 * load-more raises it by one before asking again, so mPage holds the page last requested.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.live.adapter.LiveGiftAdapter;
import com.ixvera.blackrabbit.ui.live.bean.LiveGiftBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 功能：直播礼物列表
 */
public class LiveGiftActivity extends BaseTitleActivity {

    /**
     * These view fields are filled by LiveGiftActivity_ViewBinding from the layout and set back to
     * null when it unbinds.
     */
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    //房间ID
    private String mLiveId;
    //页码
    private int mPage = 1;
    /**
     * Created in initAdapter; the response callback writes rows into it.
     */
    private LiveGiftAdapter mAdapter;

    @Override
    protected void initViewsAndEvents() {
        mLiveId = getIntent().getStringExtra("liveId");
        // The request starts before the adapter exists, and its callback uses mAdapter, so it
        // relies on the response arriving after initAdapter has run.
        userLiveGift();
        initAdapter();
    }

    /**
     * 礼物列表
     */
    private void userLiveGift() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("live/liveGift/list"))
                .addParam("pageNo", mPage)
                .addParam("liveId", mLiveId)
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        LiveGiftBean jsonBean = JSONUtils.jsonString2Bean(data, LiveGiftBean.class);
                        // A null bean leaves the screen as it was.
                        if (jsonBean == null)
                            return;
                        // The total comes with every response, so later pages refresh it too, not
                        // only page 1.
                        tvMoney.setText(jsonBean.getGiftGoldSum() + "小兔币");
                        List<LiveGiftBean.PageListDTO.RecordsDTO> list = jsonBean.getPageList().getRecords();
                        // Page 1 replaces the rows: after a refresh that returns 3 records, the
                        // list shows exactly those 3. An empty page 1 hides the list and shows the
                        // empty layout instead.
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
                            // A later page is appended even when it is empty, and the list stays
                            // visible.
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    private void initAdapter() {
        mAdapter = new LiveGiftAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request goes out, so the callback already sees the
                // new number and appends.
                mPage++;
                userLiveGift();
                // Closes the load-more footer after one second, whether or not the response has
                // arrived.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the callback replace the rows rather than append to
                // them.
                mPage = 1;
                userLiveGift();
                slView.finishRefresh(1000);
            }
        });
    }

    @Override
    protected String getActionBarTitle() {
        return "礼物列表";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_gift;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }
}
