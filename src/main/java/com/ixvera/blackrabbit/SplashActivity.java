/*
 * Shows the launch screen: it asks a config endpoint for a start-page image to show in place of
 * the logo, then after two seconds decides where to send the user. On a first run, detected by the
 * "isFirst" preference not being "true", a WornPopup must be accepted before the SDK is
 * initialised and routing proceeds, and dismissing the popup finishes the activity. jump sends
 * users without a stored id or "userInfoSig" preference to login; otherwise it logs into IM and
 * opens main or login depending on the result. The delayed step and the network callback both
 * touch ivLogo and ivSplash, which ButterKnife binds in onCreate.
 */
package com.ixvera.blackrabbit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.blackrabbit.common.AccountManger;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.common.Goto;
import com.ixvera.blackrabbit.pop.WornPopup;
import com.ixvera.blackrabbit.ui.live.bean.SystemConfigBean;
import com.ixvera.blackrabbit.utils.live.IMUtils;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.SPUtils;
import com.previewlibrary.utile.ImageUtils;
import com.tencent.imsdk.v2.V2TIMCallback;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    WornPopup mWornPopup;
    /** Runs initView's delayed step; onDestroy removes it. */
    private final Handler mHandler = new Handler();

    @Override
    protected void initUserInfo() {
        // Asks AccountManger for the user info before handing over to the base implementation;
        // jump later reads the inherited userInfo field.
        AccountManger.getInstance(mActivity).getUserInfo();
        super.initUserInfo();
    }

    @Override
    protected void initViewsAndEvents() {
        // The start-page request is fired first so its image can load during the two-second wait
        // that initView schedules.
        loadStartPage();
        initView();
    }

    private void initView() {
        // The preference is read only when the 2000 ms delay ends, so a value written during the
        // wait is seen.
        mHandler.postDelayed(() -> {
            String isFirst = (String) SPUtils.getInstance().get(
                    mActivity, "isFirst", "");

            // Only the exact string "true" counts as accepted; the default "" or any other value
            // shows the popup.
            if ("true".equals(isFirst)) {
                jump();
            } else {
                try {
                    mWornPopup = new WornPopup(mActivity, new WornPopup.OnWornCallback() {
                        @Override
                        public void submit() {
                            //        同意政策后才初始化SDK
                            SPUtils.getInstance().put(mActivity, "isFirst", "true");
                            // Acceptance is stored before initSDK and jump run, so the next launch
                            // goes straight to jump; "isAppFirst" is stored as a boolean, unlike
                            // the string "isFirst".
                            AppApplication.getInstance().initSDK();
                            SPUtils.getInstance().put(mActivity, "isAppFirst", true);
                            jump();
                        }

                        @Override
                        public void cancel() {
                            // Dismissing fires the listener set below, which finishes the
                            // activity, so declining closes the screen without routing.
                            mWornPopup.dismiss();
                        }
                    });
                    mWornPopup.setTitle("");
                    mWornPopup.showAtLocation(ivLogo, Gravity.CENTER, 0, 0);
                    mWornPopup.setOnDismissListener(() -> finish());
                } catch (Exception e) {
                    // If building or showing the popup throws, the user is routed as if already
                    // accepted, without the SDK being initialised here.
                    e.printStackTrace();
                    jump();
                }
            }
        }, 2000);
    }

    /**
     * Requests the "startPage" config group; only a success with a non-empty image URL replaces
     * the logo with the splash image, and every other outcome leaves the logo showing.
     */
    private void loadStartPage() {

        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("config/config/queryByConfigGroup"))
                .addParam("configGroup", "startPage")
                .build()
                .getAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        SystemConfigBean bean = JSONUtils.jsonString2Bean(result, SystemConfigBean.class);
                        // A null bean makes bean.getStartPage() throw a NullPointerException,
                        // which the catch below turns into the logo fallback.
                        try {
                            if (!TextUtils.isEmpty(bean.getStartPage())) {
                                ImageUtils.getPic(bean.getStartPage(), ivSplash, mActivity);
                                ivSplash.setVisibility(View.VISIBLE);
                                ivLogo.setVisibility(View.GONE);
                            } else {

                                // These null checks let the fallback run even when the view fields
                                // are not bound.
                                if (ivSplash != null)
                                    ivSplash.setVisibility(View.GONE);
                                if (ivLogo != null)
                                    ivLogo.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ignored) {
                            if (ivSplash != null)
                                ivSplash.setVisibility(View.GONE);
                            if (ivLogo != null)
                                ivLogo.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        if (ivSplash != null)
                            ivSplash.setVisibility(View.GONE);
                        if (ivLogo != null)
                            ivLogo.setVisibility(View.VISIBLE);
                    }
                });
    }

    final void jump() {

        // Any missing link in the chain (no userInfo, no nested user info, or an empty id) sends
        // the user to login.
        if (userInfo == null || userInfo.getUserinfo() == null || TextUtils.isEmpty(userInfo.getUserinfo().getId())) {
            Goto.goLogin(mActivity);
            return;
        }

        String userSigStr = (String) SPUtils.getInstance().get(mActivity, "userInfoSig", "");

        if (TextUtils.isEmpty(userSigStr)) {
            Goto.goLogin(mActivity);
            return;
        }

        // The IM login uses the signature from userInfo, not the stored preference checked above,
        // and its outcome alone picks main or login.
        IMUtils.loginIM(userInfo.getUserinfo().getId(), userInfo.getUserinfo().getUsersig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Goto.goMain(mActivity);
            }

            @Override
            public void onError(int code, String desc) {
                Goto.goLogin(mActivity);
            }
        });
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected boolean setStatusBarTrans() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds ivLogo and ivSplash through SplashActivity_ViewBinding, which looks them up in the
        // window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message, cancelling the delayed routing step so it
        // cannot show the popup or navigate after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }
}
