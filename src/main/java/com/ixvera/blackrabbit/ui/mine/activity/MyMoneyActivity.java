/*
 * Wallet screen that shows the user's total balance and links to bind, withdrawal, recharge,
 * history and a withdrawal explanation. The withdrawal config is fetched once in
 * initViewsAndEvents and kept in mBean for the explanation link. User info is fetched on every
 * onResume, so the balance refreshes after returning from the linked screens. The two requests are
 * independent, and each fills its own field from its success callback.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.model.UserInfo;
import com.ixvera.blackrabbit.ui.course.activity.NormalTextViewActivity;
import com.ixvera.blackrabbit.ui.live.bean.SystemConfigBean;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;

public class MyMoneyActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tl_title)
    RelativeLayout tlTitle;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_show_money)
    TextView tvShowMoney;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_illustrate)
    TextView tvIllustrate;
    /**
     * Replaced on each successful fetch in onResume; only its total balance is displayed.
     */
    private UserInfo mUserInfo;
    /**
     * Null until the config request succeeds, and it stays null on failure because onFail does
     * nothing.
     */
    private SystemConfigBean mBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_money;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected int getStatusBarColor() {
        // A transparent status bar lets the layout draw beneath it; viewTop is then sized to the
        // bar's height as a spacer.
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        // Changes the existing layout params object in place; this runs during setup, before the
        // first layout pass uses the height.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        systemConfiguration();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after initial setup and again on every return to this screen, so the
        // balance is refetched each time.
        getUserInfo();
    }

    private void getUserInfo() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("userinfo/userInfo"))
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                mUserInfo = JSONUtils.jsonString2Bean(data, UserInfo.class);
                // The balance text is updated only on success; on failure the previous value stays
                // visible and a toast shows the message.
                tvAllMoney.setText(mUserInfo.getGoldSurplusAll() + "");
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }

    private void systemConfiguration() {
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("config/config/queryByConfigGroup"))
                .addParam("configGroup", "withdrawal").build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                mBean = JSONUtils.jsonString2Bean(data, SystemConfigBean.class);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_bind, R.id.tv_withdrawal, R.id.tv_recharge, R.id.tv_history, R.id.tv_illustrate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bind:
                openActivity(AccountBindActivity.class);
                break;
            case R.id.tv_withdrawal:
                openActivity(WithdrawalActivity.class);
                break;
            case R.id.tv_recharge:
                openActivity(RechargeActivity.class);
                break;
            case R.id.tv_history:
                openActivity(HistoryMoneyActivity.class);
                break;
            case R.id.tv_illustrate:
                // the withdrawal config may not have loaded yet
                if (mBean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                // The explanation text is passed under the key "url", together with isHtmlText set
                // to true and a title.
                bundle.putString("url", mBean.getWithdrawalExplain());
                bundle.putBoolean("isHtmlText", true);
                bundle.putString("title", "提现说明");
                openActivity(NormalTextViewActivity.class, bundle);
                break;
        }
    }
}
