/*
 * Shows the signed-in user's past feedback as a list, loaded by one request when the views are set
 * up. initViewsAndEvents builds the adapter and then starts the request. The response either fills
 * the adapter and shows the list, or hides the list behind the empty layout. Pull-to-refresh and
 * load-more only close their indicators and send no request.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.mine.adapter.HistoricalFeedbackAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.HistoricalFeedbackBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * describe 历史反馈
 */
public class HistoricalFeedbackActivity extends BaseTitleActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.sl_view)
    SmartRefreshLayout slView;
    private HistoricalFeedbackAdapter mAdapter;

    @Override
    protected String getActionBarTitle() {
        return "历史反馈";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_historical_feedback;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
    }

    private void initAdapter() {
        // The adapter takes the user's avatar from the inherited userInfo, so that object must
        // already hold user data when the views are set up.
        mAdapter = new HistoricalFeedbackAdapter(userInfo.getUserinfo().getAvatar());
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.setAdapter(mAdapter);
        // The request starts only after the adapter is attached, because onSuccess hands the rows
        // to mAdapter.
        historicalFeedback();
        // Each gesture just ends its animation after 1000 ms, and the list keeps what the first
        // request returned.
        slView.setOnRefreshListener(refreshLayout -> slView.finishRefresh(1000));
        slView.setOnLoadMoreListener(refreshLayout -> slView.finishLoadMore(1000));
    }

    private void historicalFeedback() {
        //历史反馈
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("currency/feedback/list"))
                .build().getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        List<HistoricalFeedbackBean> list = JSONUtils.parserArray(data, "records", HistoricalFeedbackBean.class);
                        // A null parse result and an empty records array both lead to the empty
                        // layout.
                        if (list != null && list.size() > 0) {
                            rvView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            mAdapter.setNewInstance(list);
                        } else {
                            rvView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure only the message is shown, and the visibility of the list and
                        // empty layout is left unchanged.
                        toast(msg);
                    }
                });
    }
}
