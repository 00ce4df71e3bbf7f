/*
 * Shows the user's gold records in two tabs, consumption and get, together with the withdrawable
 * balance, which is fetched again on every onResume. The fields isConsumption and mPage hold the
 * current tab and page. Tab clicks, pull-to-refresh and load-more set them and then call
 * historyRecord, whose callback reads them again to decide between replacing and appending rows.
 * Page 1 replaces the rows or shows the empty layout, later pages append, and a failed request
 * steps the page back by one.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.model.UserInfo;
import com.ixvera.blackrabbit.ui.mine.adapter.HistoryMoneyAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.HistoryMoneyBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * describe 历史资金
 */
public class HistoryMoneyActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_title)
    RelativeLayout tlTitle;
    @BindView(R.id.tv_consumption)
    TextView tvConsumption;
    @BindView(R.id.view_consumption)
    View viewConsumption;
    @BindView(R.id.ll_consumption)
    LinearLayout llConsumption;
    @BindView(R.id.tv_get)
    TextView tvGet;
    @BindView(R.id.view_get)
    View viewGet;
    @BindView(R.id.ll_get)
    LinearLayout llGet;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;

    private HistoryMoneyAdapter mAdapter;
    /**
     * Selects the tab: true sends changeMold 2 and false sends 1, and the screen starts on the
     * consumption tab.
     */
    private boolean isConsumption = true;
    /**
     * The page number is 1-based and sent as pageNo; when it is 1, the response replaces the list
     * instead of extending it.
     */
    private int mPage = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_history_money;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the top spacer to the status bar height so the custom title bar starts below the
        // status bar, which getStatusBarColor makes transparent.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        initAdapter();
        historyRecord();
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first, so the balance is reloaded every time the
        // screen comes back to the front.
        getUserInfo();
    }

    private void getUserInfo() {
        //获取用户信息
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("userinfo/userInfo"))
                .build().postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        UserInfo userInfo = JSONUtils.jsonString2Bean(data, UserInfo.class);
                        if (userInfo != null) {
                            // Shows the withdrawable amount as returned; a response that fails to
                            // parse leaves the old text in place.
                            tvAllMoney.setText(String.valueOf(userInfo.getCashWithdrawalMoney()));
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new HistoryMoneyAdapter();
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);

        slView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request is built, because historyRecord reads mPage
                // when it adds the pageNo param; a failed request takes it back.
                mPage++;
                historyRecord();
                // The indicator closes after 1000 ms whether or not the response has arrived.
                slView.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                mPage = 1;
                historyRecord();
                slView.finishRefresh(1000);
            }
        });

        ivBack.setOnClickListener(v -> finish());

    }

    @OnClick({R.id.ll_consumption, R.id.ll_get})
    public void onClick(View view) {
        // Both tabs follow one path: set the flag, restyle the tabs, restart at page 1 and reload,
        // so the new tab's rows replace the old tab's.
        switch (view.getId()) {
            case R.id.ll_consumption:
                isConsumption = true;
                setShowState();
                mPage = 1;
                historyRecord();
                break;
            case R.id.ll_get:
                isConsumption = false;
                setShowState();
                mPage = 1;
                historyRecord();
                break;
        }
    }

    private void historyRecord() {
        //历史记录
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/userGoldRecord/list"))
                .addParam("changeMold", isConsumption ? 2 : 1)
                .addParam("pageNo", mPage)
                .build().getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        List<HistoryMoneyBean> list = JSONUtils.parserArray(data, "records", HistoryMoneyBean.class);

                        // A null parse result changes nothing: no rows are added, visibility stays
                        // the same, and mPage is not stepped back.
                        if (null == list) {
                            return;
                        }
                        mAdapter.setType(isConsumption);
                        if (mPage == 1) {
                            if (list.size() > 0) {
                                mAdapter.setNewInstance(list);
                                emptyLayout.setVisibility(View.GONE);
                                rvView.setVisibility(View.VISIBLE);
                            } else {
                                // An empty first page hides the list without clearing the adapter.
                                emptyLayout.setVisibility(View.VISIBLE);
                                rvView.setVisibility(View.GONE);
                            }
                        } else {
                            // Later pages always show the list and append their rows, even when
                            // the page comes back empty.
                            emptyLayout.setVisibility(View.GONE);
                            rvView.setVisibility(View.VISIBLE);
                            mAdapter.addData(list);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Undoes the load-more increment. For example, a failed request for page 3
                        // sets mPage back to 2, so the next load-more asks for 3 again. Page 1 is
                        // never lowered.
                        if (mPage > 1) {
                            mPage--;
                        }
                        toast(msg);
                    }
                });

    }

    /**
     * The active tab gets color_333333 text and a visible indicator view, and the other tab gets
     * color_999999 and an INVISIBLE indicator, which keeps its space so the tabs do not shift.
     */
    private void setShowState() {
        tvConsumption.setTextColor(isConsumption ? mActivity.getResources().getColor(R.color.color_333333) :
                mActivity.getResources().getColor(R.color.color_999999));
        tvGet.setTextColor(isConsumption ? mActivity.getResources().getColor(R.color.color_999999) :
                mActivity.getResources().getColor(R.color.color_333333));
        viewConsumption.setVisibility(isConsumption ? View.VISIBLE : View.INVISIBLE);
        viewGet.setVisibility(isConsumption ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onClick handler through
        // HistoryMoneyActivity_ViewBinding after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }
}
