/*
 * Lists the recharge packages fetched from the server and opens PayImmediatelyActivity for the
 * package the user taps. initViewsAndEvents creates the adapter before starting the request, so
 * the asynchronous callback finds mAdapter already set. Below the list, a notice with a clickable
 * agreement title opens RechargeAgreementActivity.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.live.activity.RechargeAgreementActivity;
import com.ixvera.blackrabbit.ui.mine.adapter.RechargeAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.RechargeBean;
import com.ixvera.blackrabbit.widget.DrawableTextView;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

import java.io.Serializable;
import java.util.List;

public class RechargeActivity extends BaseTitleActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.dtv_view)
    DrawableTextView dtvView;
    private RechargeAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
        rechargeList();

        // The second string names the part of the notice treated as the link. The click callback
        // ignores the index and text it receives and always opens the agreement screen.
        dtvView.setTitle(mActivity, getResources().getColor(R.color.color_4177DD), "本平台不提倡未成年人充值，充值即代表《充值协议》", "《充值协议》").setProtocolClickeListner((index, str) -> {
            startActivity(new Intent(mActivity, RechargeAgreementActivity.class));
        });
    }

    private void initAdapter() {
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new RechargeAdapter();
        rvView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The key "itemBean" must match the one PayImmediatelyActivity reads. Because of the
            // cast, RechargeBean has to be Serializable or this click throws ClassCastException.
            bundle.putSerializable("itemBean", (Serializable) mAdapter.getData().get(position));
            openActivity(PayImmediatelyActivity.class, bundle);
        });

    }

    private void rechargeList() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("currency/goldConfig/list"))
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Packages are read from the "records" array of the response data, and
                // setNewInstance replaces any earlier list rather than appending to it.
                List<RechargeBean> list = JSONUtils.parserArray(data, "records", RechargeBean.class);
                mAdapter.setNewInstance(list);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected String getActionBarTitle() {
        return "充值";
    }
}
