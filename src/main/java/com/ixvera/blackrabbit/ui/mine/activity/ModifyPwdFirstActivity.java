/*
 * Shows the signed-in user's masked mobile number, requests an SMS code for the "changePwd" event,
 * and collects the typed code in a PasswordInputView. It then hands the code and the full number
 * to ModifyPwdTwoActivity and closes itself. initViewsAndEvents reads the number from userInfo
 * once. getVerify and the next button both validate that stored number, not any typed input. The
 * TimerUtil created there starts only after a successful SMS request and is released in onDestroy.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.utils.InputCheckUtil;
import com.ixvera.blackrabbit.widget.TimerUtil;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;
import com.example.framwork.widget.PasswordInputView;

public class ModifyPwdFirstActivity extends BaseTitleActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.piv_view)
    PasswordInputView pivView;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Full, unmasked number from the user profile; only the masked form is displayed, while the
     * full value is sent to the server and forwarded to the next step.
     */
    private String showPhone;
    /**
     * Null until initViewsAndEvents runs, which is why onDestroy checks it before use.
     */
    private TimerUtil mTimerUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modifyphone_first;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        initView();
        // A null or empty mobile here is caught later by the TextUtils.isEmpty checks in onClick
        // and getVerify.
        showPhone = userInfo.getUserinfo().getMobile();
        tvPhone.setText(InputCheckUtil.hidePhone(showPhone));
        //定时器
        mTimerUtil = new TimerUtil(tvCode);

    }
    private void initView() {
        //输入的验证码
        pivView.getText();
        // The watcher only logs the current length; the code itself is read from pivView when the
        // next button is pressed.
        pivView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("ModifyPwdFirstActivity", "afterTextChanged: length -->" + s.length());
                s.length();
            }
        });

    }


    @Override
    protected String getActionBarTitle() {
        return "修改密码";
    }


    /**
     * One handler serves both buttons, branching on the clicked view's id; the binding class
     * routes clicks here.
     */
    @OnClick({R.id.tv_code, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                getVerify();
                break;
            case R.id.tv_next:
                // These checks repeat getVerify's, so the second step cannot be reached with an
                // empty or malformed stored number.
                if (TextUtils.isEmpty(showPhone)) {
                    ToastUtil.show(mActivity, "请输入手机号");
                    return;
                }//手机号格式是否合法
                 else if (!InputCheckUtil.checkPhoneNum (showPhone)) {
                    ToastUtil.show(mActivity, "请输入正确的手机号");
                    return;
                }//验证码
                // Only emptiness is checked here; the code's length and correctness are left to
                // the server when ModifyPwdTwoActivity submits it.
                String showCode = pivView.getText().toString();
                if (TextUtils.isEmpty(showCode)) {
                    toast("请输入验证码");
                    return;
                }

                Bundle bundle = new Bundle();
                // These keys match the ones ModifyPwdTwoActivity reads with getStringExtra.
                bundle.putString("showCode", showCode);
                bundle.putString("showPhone", showPhone);
                openActivity(ModifyPwdTwoActivity.class, bundle);
                // Finishing removes this screen, so going back from the second step does not
                // return here.
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerify() {
        if (TextUtils.isEmpty(showPhone)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }//手机号格式是否合法
        else if (!InputCheckUtil.checkPhoneNum (showPhone)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }
        // The number goes out as userName. The countdown on tvCode starts only on success; on
        // failure the timer stays idle and the server message is shown.
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("sms/aliSend"))
                .addParam("userName", showPhone)
                .addParam("event", "changePwd")
                .build().postAsync(new ICallback<String>() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where the activity is destroyed before initViewsAndEvents created the
        // timer.
        if (mTimerUtil != null)
            mTimerUtil.onDestroy();
    }


}
