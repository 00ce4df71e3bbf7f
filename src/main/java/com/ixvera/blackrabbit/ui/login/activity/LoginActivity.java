/*
 * Runs one form for password login, code login and registration, with WeChat sign-in beside it.
 * The form's look follows mMode through setMode. onClick reads the fields and hands them to
 * AccountPresenter, which answers through onGetVerifyCodeSuccess, LoginSuccess and
 * RegisterSuccess. Password login, code login and WeChat login all end in loginIM. The account is
 * stored, EB_LOGIN_SUCCESS posted and the main screen opened only after the IM login succeeds.
 * mPhone is read in initViewsAndEvents, so getIntentData has to run before it for the number to
 * appear.
 */
package com.ixvera.blackrabbit.ui.login.activity;

import android.content.Intent;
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
import com.ixvera.blackrabbit.ui.mine.presenter.AccountPresenter;
import com.ixvera.blackrabbit.utils.live.IMUtils;
import com.ixvera.blackrabbit.widget.TimerUtil;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.SPUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * description:登录 / 注册
 * Password login, code login and registration on one form, and WeChat sign-in. The extra "phone"
 * fills in the number.
 */
public class LoginActivity extends BaseActivity implements AccountPresenter.IAccountInterface {
    /**
     * mMode always holds one of these three values. Only setMode writes it, so the visible rows
     * and labels always match it.
     */
    private static final int MODE_PWD = 0, MODE_CODE = 1, MODE_REGISTER = 2;
    /** The server's answer to a third-party login whose account has no phone bound yet. */
    private static final int CODE_NOT_BOUND = 1001;

    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    //为true时密码处于隐藏状态
    private boolean isPasswordHidden = true;
    /**
     * onClick reads this to choose the purpose sent with a code request and whether 确定 registers
     * or logs in.
     */
    private int mMode = MODE_PWD;
    private String mPhone;
    /**
     * Bound to tvCode in initViewsAndEvents. It is started only after the server confirms a code
     * was sent, and it is stopped in onDestroy.
     */
    private TimerUtil mTimerUtil;
    private AccountPresenter loginP;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mPhone = intent.getStringExtra("phone");
    }

    @Override
    protected void initViewsAndEvents() {
        // With no "phone" extra, the phone field keeps whatever the layout gives it.
        if (mPhone != null) {
            edtPhone.setText(mPhone);
        }
        mTimerUtil = new TimerUtil(tvCode);
        loginP = new AccountPresenter(mActivity);
        loginP.setAccountInterface(this);
        // Called explicitly so the rows and labels match MODE_PWD whatever the layout's defaults
        // are.
        setMode(MODE_PWD);
    }

    /**
     * Password login shows the password row, code login the code row, registration both.
     */
    private void setMode(int mode) {
        mMode = mode;
        // Example for MODE_REGISTER (2): the code row shows because 2 != 0, the password row shows
        // because 2 != 1, and the login-type toggle is hidden. For MODE_CODE (1), the password row
        // hides and the toggle reads 密码登录, offering a way back.
        rlytCode.setVisibility(mode == MODE_PWD ? View.GONE : View.VISIBLE);
        rlytPwd.setVisibility(mode == MODE_CODE ? View.GONE : View.VISIBLE);
        tvLoginType.setVisibility(mode == MODE_REGISTER ? View.GONE : View.VISIBLE);
        tvLoginType.setText(mode == MODE_CODE ? "密码登录" : "验证码登录");
        tvTitle.setText(mode == MODE_REGISTER ? "注册" : mode == MODE_CODE ? "验证码登录" : "密码登录");
        tvSure.setText(mode == MODE_REGISTER ? "注册" : "登录");
        tvRegister.setText(mode == MODE_REGISTER ? "已有账号？去登录" : "没有账号？立即注册");
    }

    @OnClick({R.id.tv_code, R.id.iv_watch, R.id.tv_sure, R.id.tv_login_type, R.id.tv_forget, R.id.tv_register,
            R.id.tv_wx_login})
    public void onClick(View view) {
        // Read once and trimmed. Only the code and 确定 cases use it.
        String phone = edtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_code:
                // The same button serves both flows. The server is told "register" only in
                // registration mode and "login" otherwise.
                loginP.getCode(phone, mMode == MODE_REGISTER ? "register" : "login");
                break;
            case R.id.tv_sure:
                closeSoftKeyboard();
                String code = edtCode.getText().toString().trim();
                String pwd = edtPwd.getText().toString().trim();
                // Both the code and password fields are read in every mode. login gets both
                // values, plus a flag that is true only in code mode.
                if (mMode == MODE_REGISTER) {
                    loginP.registerPhone(phone, code, pwd);
                } else {
                    loginP.login(mMode == MODE_CODE, phone, pwd, code);
                }
                break;
            case R.id.tv_login_type:
                // Switches between code mode and password mode. It cannot start from registration,
                // because setMode hides this toggle there.
                setMode(mMode == MODE_CODE ? MODE_PWD : MODE_CODE);
                break;
            case R.id.tv_register:
                // Registration goes back to password mode. Password mode and code mode both go to
                // registration.
                setMode(mMode == MODE_REGISTER ? MODE_PWD : MODE_REGISTER);
                break;
            case R.id.tv_forget:
                openActivity(ForgetPwdActivity.class);
                break;
            case R.id.tv_wx_login:
                // UMeng fetches the WeChat user's data and hands the map to wxLogin on completion.
                // An error shows its message, and start and cancel do nothing.
                UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        wxLogin(data);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        toast(t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                    }
                });
                break;
            case R.id.iv_watch:
                // When the password is hidden, it is shown as plain text with the open-eye icon;
                // otherwise it is masked again. The flag flips afterwards, so it always describes
                // the new state.
                if (isPasswordHidden) {
                    ivWatch.setImageResource(R.mipmap.ic_login_watch_pwd);
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivWatch.setImageResource(R.mipmap.ic_login_no_watch_pwd);
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isPasswordHidden = !isPasswordHidden;
                // Puts the cursor back at the end of the text after the transformation method
                // changes.
                edtPwd.setSelection(edtPwd.getText().toString().length());
                break;
        }
    }

    /**
     * The WeChat account's openid logs in as a password login does once a phone is bound to it;
     * until then BindPhoneActivity binds one, with the account's name and avatar.
     */
    private void wxLogin(Map<String, String> data) {
        // Sends the WeChat openid with platform 1. Its success and failure paths are handled
        // independently of AccountPresenter.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/thirdLogin"))
                .addParam("openId", data.get("openid"))
                .addParam("platform", 1)
                .build()
                .postAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // A successful third-party login is parsed into the same UserDataInfo as a
                        // password login and takes the same loginIM path.
                        loginIM(JSONUtils.jsonString2Bean(result, UserDataInfo.class));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Only CODE_NOT_BOUND leads to BindPhoneActivity, carrying the openid,
                        // avatar URL and name from the WeChat map. Every other failure code just
                        // shows the server's message.
                        if (code != CODE_NOT_BOUND) {
                            toast(msg);
                            return;
                        }
                        Intent intent = new Intent(mActivity, BindPhoneActivity.class);
                        intent.putExtra("openid", data.get("openid"));
                        intent.putExtra("imgUrl", data.get("iconurl"));
                        intent.putExtra("name", data.get("name"));
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onGetVerifyCodeSuccess() {
        // The countdown begins only on this callback, so a failed code request leaves the button
        // usable.
        mTimerUtil.timers();
    }

    @Override
    public void LoginSuccess(UserDataInfo dataInfo) {
        loginIM(dataInfo);
    }

    /**
     * The new account logs in with the password it was registered with; phone and password stay
     * filled in.
     */
    @Override
    public void RegisterSuccess(UserDataInfo dataInfo) {
        toast("注册成功，请登录");
        // setMode changes only visibility and labels, so the phone number and password typed
        // during registration are still in their fields for this login.
        setMode(MODE_PWD);
    }

    /**
     * 登录腾讯云IM, then store the account the same way BindPhoneActivity does.
     */
    private void loginIM(UserDataInfo userInfo) {
        // Logs into IM with the user's id and usersig. Nothing is saved before the IM login
        // succeeds, so an IM error leaves the user on this screen with only a toast.
        IMUtils.loginIM(userInfo.getUserinfo().getId(), userInfo.getUserinfo().getUsersig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The steps run in order: save the signature, store the account, run initUserInfo,
                // post the login event, open the main screen, then close this one.
                SPUtils.getInstance().put(mActivity, "userInfoSig", userInfo.getUserinfo().getUsersig());
                AccountManger.getInstance(mActivity).setUserInfo(userInfo);
                initUserInfo();
                EventBus.getDefault().post("EB_LOGIN_SUCCESS");
                Goto.goMain(mActivity);
                finish();
            }

            @Override
            public void onError(int i, String s) {
                toast(s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onDestroy is reached before initViewsAndEvents
        // created the timer.
        if (mTimerUtil != null) {
            mTimerUtil.onDestroy();
        }
    }
}
