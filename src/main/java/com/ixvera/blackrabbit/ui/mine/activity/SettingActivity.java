/*
 * Runs the settings screen. On setup it shows the current cache size. Clicks are routed through
 * one onClick switch: the account and blacklist pages first require a login, the agreement and
 * privacy pages open in a web view, and the about page opens directly. Clearing the cache and
 * logging out each go through a two-button dialog. The logout path runs from the dialog's right
 * button into loginP.exitLogout(), then back through the IAccountInterface callback set in
 * initPresenter. That callback does the local cleanup, so loginP must be set before any logout
 * click.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.api.Constants;
import com.ixvera.blackrabbit.common.AccountManger;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.common.Goto;
import com.ixvera.blackrabbit.ui.mine.presenter.AccountPresenter;
import com.ixvera.blackrabbit.utils.DataCleanManager;
import com.ixvera.blackrabbit.utils.LoginCheckUtils;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseTitleActivity {

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.tv_loginout)
    TextView tvLoginout;
    /**
     * Created in initPresenter during initViewsAndEvents; the logout dialog calls it without a
     * null check, so that setup must already have run.
     */
    private AccountPresenter loginP;
    private String mTitle;

    @Override
    protected String getActionBarTitle() {
        return "设置";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        initPresenter();
        // getTotalCacheSize declares a checked exception. Catching it here lets a failed size read
        // leave tvSize with its layout text instead of aborting screen setup.
        try {
            tvSize.setText(DataCleanManager.getTotalCacheSize(mActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPresenter() {
        loginP = new AccountPresenter(mActivity);
        // The local effects of logging out happen only in this callback, never in the click
        // handler itself.
        loginP.setAccountInterface(new AccountPresenter.IAccountInterface() {
            @Override
            public void exitLogout() {
                // The stored user is cleared before the event is posted. Any subscriber that reads
                // the account store when it receives LOGOUT_SUCCESS then finds it already empty.
                AccountManger.getInstance(mActivity).clearUserInfo();
                EventBus.getDefault().post("LOGOUT_SUCCESS");
                Goto.goLogin(mActivity);
                // Finishing after opening login removes settings from the back stack, so pressing
                // back from login does not return to a screen for a logged-out user.
                finish();
            }
        });
    }

    /**
     * The seven ids here match the seven listeners attached in the view binding. tv_black and
     * tv_about are bound only for clicks and have no field.
     */
    @OnClick({R.id.tv_account, R.id.tv_agreement,R.id.tv_privacy, R.id.rl_clear, R.id.tv_loginout,
            R.id.tv_black, R.id.tv_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account: //账户与安全
                // A user who is not logged in gets the login prompt, and the early return keeps
                // the account page from opening.
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(AccountActivity.class);
                break;
            case R.id.tv_agreement://用户注册协议
                BaseGoto.toWebView(mActivity, "用户注册协议", Constants.AGREE_USER);
                break;
            case R.id.tv_privacy:
                BaseGoto.toWebView(mActivity, "隐私政策", Constants.AGREE_PRIVATE);
                break;
            case R.id.rl_clear: //清除缓存
                twoBtnDialog = null;
                showTwoDialog("提示", "确定要清除本地缓存？",
                        "取消", "确定", new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                // Clears the caches before the size is re-read, so the label
                                // reflects the state after clearing.
                                DataCleanManager.clearAllCache(SettingActivity.this);
                                try {
                                    // Size is read again after clearing so the label shows what
                                    // remains.
                                    tvSize.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Shown even if re-reading the size threw, because the catch above
                                // only logs.
                                ToastUtil.show(mActivity, "缓存已清理");
                            }

                            // The cancel button does nothing here, while the logout dialog's
                            // cancel button calls dismissQuickDialog.
                            @Override
                            public void leftClick() {

                            }
                        });
                break;
            case R.id.tv_black: //黑名单
                // Same login gate as the account page; blacklist access needs a logged-in user.
                if (LoginCheckUtils.noLogin(mApplication)) {
                    LoginCheckUtils.showLogin(mActivity);
                    return;
                }
                openActivity(BlackActivity.class);
                break;
            case R.id.tv_about: //关于我们
                // Unlike account and blacklist, the about page opens without a login check.
                openActivity(AboutUsActivity.class);
                break;
            case R.id.tv_loginout: //退出登录
                showTwoDialog("提示", "确认退出登录?", "取消", "确定",
                        new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                // The server is told first; its exitLogout callback (above)
                                // clears the user and opens login.
                                loginP.exitLogout();
                            }

                            @Override
                            public void leftClick() {
                                dismissQuickDialog();
                            }
                        });
                break;
        }

    }
}
