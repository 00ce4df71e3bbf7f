/*
 * Links a third-party login to a phone account. The openid, avatar URL and name arrive in the
 * starting Intent, and the user enters a phone number, SMS code and password. getVerify sends the
 * SMS with event bindThird and starts the countdown on tvCode. wxLoginPhone posts everything to
 * user/bindOpenId, and loginIM then logs into Tencent IM before saving the account and opening the
 * main screen. The screen reuses the forgot-password layout and its view ids.
 */
package com.ixvera.blackrabbit.ui.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AccountManger;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.common.Goto;
import com.ixvera.blackrabbit.model.UserDataInfo;
import com.ixvera.blackrabbit.utils.InputCheckUtil;
import com.ixvera.blackrabbit.utils.live.IMUtils;
import com.ixvera.blackrabbit.widget.TimerUtil;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.example.framwork.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMCallback;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_login)
    ImageView ivLogin;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.rlyt_code)
    RelativeLayout rlytCode;
    @BindView(R.id.iv_watch)
    ImageView ivWatch;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.rlyt_pwd)
    RelativeLayout rlytPwd;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Read from the Intent in initViewsAndEvents and sent unchanged by wxLoginPhone; a missing
     * extra leaves the field null.
     */
    private String openid,imgUrl,mName;
    /**
     * Countdown on the code button, started only after a successful SMS send and released in
     * onDestroy.
     */
    private TimerUtil mTimerUtil;
    //为true时密码处于隐藏状态
    private boolean isPasswordHidden = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void initViewsAndEvents() {
        // Sets the top spacer to the status bar height, so the content sits below the bar despite
        // the transparent status bar color.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // Extras are read here because getIntentData is left empty.
        openid = getIntent().getStringExtra("openid");
        imgUrl = getIntent().getStringExtra("imgUrl");
        mName = getIntent().getStringExtra("name");
        mTimerUtil = new TimerUtil(tvCode);
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimerUtil != null) {
            mTimerUtil.onDestroy();
        }
    }

    @OnClick({R.id.button_back, R.id.tv_code, R.id.iv_watch, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.tv_code:
                getVerify();
                break;
            case R.id.iv_watch:
                // Switches between plain and masked text, then moves the cursor to the end of the
                // text so typing continues after the last character.
                if (isPasswordHidden) {
                    ivWatch.setImageResource(R.mipmap.ic_login_watch_pwd);
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivWatch.setImageResource(R.mipmap.ic_login_no_watch_pwd);
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isPasswordHidden = !isPasswordHidden;
                edtPwd.setSelection(edtPwd.getText().toString().length());
                break;
            case R.id.tv_sure:
                wxLoginPhone();
                break;
        }
    }

    /**
     * Empty and malformed numbers get separate toasts. Only a successful send starts the
     * countdown, so after a failed send the button stays usable and the server message is shown.
     */
    private void getVerify() {
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("sms/aliSend"))
                .addParam("userName", phone)
                .addParam("event", "bindThird")
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        mTimerUtil.timers();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Checks phone, format, code and password in that order and stops at the first problem with
     * its own toast. Only when all four pass is the request sent.
     */
    private void wxLoginPhone() {
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }
        String code = edtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mActivity, "请输入验证码");
            return;
        }
        String password = edtPwd.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(mActivity, "请输入密码");
            return;
        }
        // platform is always 1 from this screen; the third-party values come from the Intent and
        // the rest from the form.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/bindOpenId"))
                .addParam("mobile", phone)
                .addParam("captcha", code)
                .addParam("password", password)
                .addParam("openId", openid)
                .addParam("platform", 1)
                .addParam("avatar", imgUrl)
                .addParam("nickName", mName)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Nothing is saved at this point; the account is stored only after IM
                        // login succeeds, so a failed IM login leaves no saved user.
                        UserDataInfo userInfo = JSONUtils.jsonString2Bean(data, UserDataInfo.class);
                        loginIM(userInfo);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }
                });
    }
    /**
     * 登录腾讯云IM
     */
    private void loginIM(UserDataInfo userInfo) {
        // The IM identity is the user id plus the usersig from the bind response.
        IMUtils.loginIM(userInfo.getUserinfo().getId(), userInfo.getUserinfo().getUsersig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The signature and account are stored before initUserInfo and the
                // EB_LOGIN_SUCCESS event, so anything reacting to the event can already read the
                // new user. The main screen opens last.
                SPUtils.getInstance().put(mActivity, "userInfoSig", userInfo.getUserinfo().getUsersig());
                AccountManger.getInstance(mActivity).setUserInfo(userInfo);
                initUserInfo();
                EventBus.getDefault().post("EB_LOGIN_SUCCESS");
                Goto.goMain(mActivity);
            }

            @Override
            public void onError(int i, String s) {
                // On IM failure the screen closes after the toast, so the user has to start the
                // binding again.
                toast(s);
                finish();
            }
        });
    }
}
