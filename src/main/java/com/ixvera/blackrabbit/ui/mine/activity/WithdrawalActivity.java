/*
 * Lets the user pick one withdrawal amount from a server-provided list and a payout channel, then
 * submits a withdrawal request. The list loads into a three-column grid with its first entry
 * preselected, and item clicks keep a single entry selected. The channel lives in channel and is
 * changed by the two payment rows. On submit, the selected entry's id and gold amount are copied
 * into mSelectId and mSelectMoney, and the matching payment app must be installed before the
 * request is posted. Success opens WithdrawalSuccessActivity and closes this screen, while error
 * code 11 opens AccountBindActivity.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.ui.mine.adapter.WithdrawalAdapter;
import com.ixvera.blackrabbit.ui.mine.bean.WithdrawalBean;
import com.ixvera.blackrabbit.utils.OnClickEventUtils;
import com.ixvera.blackrabbit.utils.PlatformUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;

import java.util.List;

public class WithdrawalActivity extends BaseTitleActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.iv_wxpay)
    ImageView ivWxpay;
    @BindView(R.id.iv_wxpay_selector)
    ImageView ivWxpaySelector;
    @BindView(R.id.rl_wxpay)
    RelativeLayout rlWxpay;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R.id.iv_alipay_selector)
    ImageView ivAlipaySelector;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private WithdrawalAdapter mAdapter;
    //    1.微信 2.支付宝
    private int channel = 1;
    /**
     * An empty string rather than null, so the TextUtils.isEmpty check on submit catches the case
     * where no entry was ever found selected.
     */
    private String mSelectId = "";
    private Double mSelectMoney;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected String getActionBarTitle() {
        return "提现";
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initAdapter();
        withdrawalList();
    }

    private void withdrawalList() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("transaction/withdrawalConfig/list"))
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                List<WithdrawalBean> list = JSONUtils.parserArray(data, "records", WithdrawalBean.class);
                // Preselecting the first entry lets a user who never taps the grid still submit a
                // valid amount; an empty or null list goes to the adapter unchanged.
                if (list != null && list.size() >0){
                    list.get(0).setSelect(true);
                }
                mAdapter.setNewInstance(list);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }

        });
    }

    private void initAdapter() {
        mAdapter = new WithdrawalAdapter();
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        rvView.setLayoutManager(manager);
        rvView.setAdapter(mAdapter);
        // Clears every flag before setting the tapped one, so at most one entry stays selected.
        // For example, tapping position 2 after 0 clears both flags and sets 2.
        // notifyDataSetChanged redraws every cell because any of them may have changed.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelect(false);
            }
            mAdapter.getData().get(position).setSelect(true);
            mAdapter.notifyDataSetChanged();
        });

    }

    @OnClick({R.id.rl_wxpay, R.id.rl_alipay, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wxpay:
                setSelect(ivWxpaySelector);
                channel = 1;
                break;
            case R.id.rl_alipay:
                setSelect(ivAlipaySelector);
                channel = 2;
                break;
            case R.id.tv_submit:
                if (OnClickEventUtils.isFastClick()) {
                    return;
                }
                // Under the single-selection rule this picks at most one entry; if none is
                // selected, mSelectId and mSelectMoney keep their earlier values.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelect()){
                        mSelectId =  mAdapter.getData().get(i).getId();
                        mSelectMoney =  mAdapter.getData().get(i).getGoldNum();
                    }
                }

                // The installed-app check runs before the selection check, so a missing app is
                // reported first.
                if (1 == channel) {
                    if (!PlatformUtils.isWeixinAvilible(mActivity)) {
                        toast("请安装微信");
                        return;
                    }
                } else if (2 == channel) {
                    if (!PlatformUtils.isAliPayInstalled(mActivity)) {
                        toast("请安装支付宝");
                        return;
                    }
                }

                if (TextUtils.isEmpty(mSelectId)) {
                    toast("请选择提现的小兔币");
                    return;
                }
                withdrawalApply();
                break;
        }
    }

    /**
     * Resets both channel icons to unchecked before checking the given one, so the two rows look
     * mutually exclusive.
     */
    private void setSelect(ImageView imageView) {
        ivWxpaySelector.setImageResource(R.mipmap.login_no_check);
        ivAlipaySelector.setImageResource(R.mipmap.login_no_check);
        imageView.setImageResource(R.mipmap.login_check);
    }

    private void withdrawalApply() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("transaction/withdrawalApply/apply"))
                .addParam("withdrawaMode", channel == 1 ? 2 : 1)
                .addParam("withdrawalId", mSelectId)
                .addParam("goldNum", mSelectMoney)
                .build().postBodyAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                Bundle bundle = new Bundle();
                // The success screen reads this extra as "type" and shows 1 as WeChat and any
                // other value as Alipay.
                bundle.putInt("type", channel);
                openActivity(WithdrawalSuccessActivity.class,bundle);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
                // This screen stays open on failure, so after binding an account the user comes
                // back here and can submit again.
                if (code == 11) {
                    //去绑定账号
                    openActivity(AccountBindActivity.class);
                }
            }
        });

    }

}
