/*
 * Resets a password by SMS code. Presses on the code and confirm buttons pass the trimmed inputs
 * to AccountPresenter, and no input is checked here before those calls. The presenter's callback
 * starts the countdown on tvCode once the code is sent. On a successful reset it shows a toast and
 * closes the screen. The show/hide toggle and layout are the same as in BindPhoneActivity.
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
import com.ixvera.blackrabbit.common.BaseActivity;
import com.ixvera.blackrabbit.model.UserDataInfo;
import com.ixvera.blackrabbit.ui.mine.presenter.AccountPresenter;
import com.ixvera.blackrabbit.widget.TimerUtil;
import com.example.framwork.utils.StatusBarUtil;

/**
 * description:忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {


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
    //为true时密码处于隐藏状态
    private boolean isPasswordHidden = true;
    private TimerUtil mTimerUtil;
    /**
     * Created in initPresenter during initViewsAndEvents; its callback must be set before any
     * button press can reach it.
     */
    private AccountPresenter loginP;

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
        // Sets the top spacer to the status bar height so the content sits below the transparent
        // status bar.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        initPresenter();
    }

    private void initPresenter() {
        // The timer is created with the presenter, so it already exists when
        // onGetVerifyCodeSuccess runs.
        mTimerUtil = new TimerUtil(tvCode);
        loginP = new AccountPresenter(mActivity);
        loginP.setAccountInterface(new AccountPresenter.IAccountInterface() {
            @Override
            public void onGetVerifyCodeSuccess() {
                mTimerUtil.timers();
            }

            @Override
            public void LoginSuccess(UserDataInfo userInfo) {
                toast("操作成功");
                finish();
            }
        });
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @OnClick({R.id.button_back, R.id.tv_code, R.id.iv_watch, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.tv_code:
                // The event value forget sets the purpose of the code, as bindThird does in
                // BindPhoneActivity.
                loginP.getCode(edtPhone.getText().toString().trim(), "forget");
                break;
            case R.id.tv_sure:
                // The keyboard is hidden before submitting, since a successful reset closes the
                // screen.
                closeSoftKeyboard();
                loginP.forgetPwd(edtPhone.getText().toString().trim(), edtCode.getText().toString().trim(), edtPwd.getText().toString().trim());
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
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed before initPresenter created the timer.
        if (mTimerUtil != null) {
            mTimerUtil.onDestroy();
        }
    }
}
