/*
 * Offers two publishing choices: a dynamic post, which opens ReleaseDynamicActivity and closes
 * this screen, and going live, which first asks the server for the user's authentication state. An
 * examine status of 1 opens the anchor agreement while a stored "isAnchorInstructions" flag is
 * false and the create-live popup once it is true; any other status opens the verification-state
 * screen. A failure whose message reports missing real-name verification offers a dialog that
 * leads to verification, and a "LIVE_AGAIN" event repeats the check.
 */
package com.ixvera.blackrabbit.ui.live.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.model.EventMessage;
import com.ixvera.blackrabbit.pop.CreateLivePop;
import com.ixvera.blackrabbit.ui.mine.activity.VerifiedActivity;
import com.ixvera.blackrabbit.ui.mine.activity.VerifiedStateActivity;
import com.ixvera.blackrabbit.ui.mine.bean.AuthenticationStateBean;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseActivity extends BaseActivity {


    @BindView(R.id.tv_release_dynamic)
    TextView tvReleaseDynamic;
    @BindView(R.id.tv_release_live)
    TextView tvReleaseLive;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private CreateLivePop mLivePop;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        // The popup is built up front from the user info, so it already exists when a live click
        // succeeds.
        mLivePop = new CreateLivePop(mActivity, userInfo);
        // A hidden-live value of 1 removes the live option; null user info or null nested info
        // keeps it visible.
        if (userInfo != null && userInfo.getUserinfo() != null && userInfo.getUserinfo().getHiddenLive() == 1) {
            tvReleaseLive.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_release_dynamic, R.id.tv_release_live, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_release_dynamic:
                openActivity(ReleaseDynamicActivity.class);
                finish();
                break;
            case R.id.tv_release_live:
                // Going live needs a server round-trip; the screen stays open until the callback
                // decides where to go.
                authenticationState();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    private void authenticationState() {
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("user/userAuthentication/authenticationInfo"))
                .build().getAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String s) {
                AuthenticationStateBean authenticationStateBean = JSONUtils.jsonString2Bean(data, AuthenticationStateBean.class);
                // Only status 1 counts as approved here; every other value goes to the
                // verification-state screen.
                if (authenticationStateBean.getExamineStatus() == 1) {
                    // Read from shared preferences with false as default, so a missing key shows
                    // the agreement.
                    boolean isAnchorInstructions = (boolean) SPUtils.getInstance().get(mActivity, "isAnchorInstructions", false);
                    if (!isAnchorInstructions) {
                        openActivity(AnchorAgreementActivity.class);
                    } else {
                        // The live button serves only to reach the window; the popup is placed at
                        // its bottom.
                        mLivePop.showAtLocation(tvReleaseLive, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    openActivity(VerifiedStateActivity.class);
                }
            }

            @Override
            public void onFail(int i, String s) {
                // The match is on the server's message text, so any other wording falls through to
                // the plain toast.
                if (s.contains("还未进行实名认证")) {
                    // leftClick opens VerifiedActivity and finishes this screen; rightClick only
                    // dismisses the dialog.
                    showTwoDialog("提示", "您还不是主播，请先进行主播认证","立即认证","我再等等", R.color.colorTheme,R.color.color_999999,new QuickActivity.IDialogListener() {
                        @Override
                        public void rightClick() {
                            dismissQuickDialog();
                        }

                        @Override
                        public void leftClick() {
                            openActivity(VerifiedActivity.class);
                            finish();
                        }
                    });
                }else{
                    toast(s);
                }
            }
        });
    }

    /**
     * Only the "LIVE_AGAIN" type is handled, by repeating the authentication request; other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventMessage messageEvent) {
        switch (messageEvent.getType()) {
            case "LIVE_AGAIN":
                authenticationState();
                break;
        }
    }
}
