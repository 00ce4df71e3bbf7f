/*
 * First step of changing the account's phone number. It shows the current number masked, sends an
 * SMS code to it, and passes the typed code on. The number comes from the logged-in user's info,
 * not from input, and both sending and continuing check it first. tv_next opens
 * ModifyPhoneTwoActivity with the "showCode" and "showPhone" extras and finishes this screen. The
 * code is not verified here; the next screen sends it as oldMobileCaptcha. TimerUtil drives the
 * resend countdown on tv_code and is released in onDestroy.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class ModifyPhoneFirstActivity extends BaseTitleActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.piv_view)
    PasswordInputView pivView;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private TimerUtil mTimerUtil;
    private String showPhone;

    @Override
    protected void initViewsAndEvents() {
        initView();
        // Needs a logged-in user whose info is present. The full number stays in showPhone for
        // requests, while hidePhone gives only the masked text for display.
        showPhone = userInfo.getUserinfo().getMobile();
        tvPhone.setText(InputCheckUtil.hidePhone(showPhone));

        mTimerUtil = new TimerUtil(tvCode);
    }

    private void initView() {
        pivView.getText();
        pivView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                editable.length();
            }
        });
    }

    @OnClick({R.id.tv_code, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                getVerify();
                break;
            case R.id.tv_next:
                // The stored number is checked again before moving on. An empty code stops with a
                // toast, but its length is not checked, so any non-empty input proceeds.
                if (TextUtils.isEmpty(showPhone)) {
                    ToastUtil.show(mActivity, "请输入手机号");
                    return;
                }
                if (!InputCheckUtil.checkPhoneNum(showPhone)) {
                    ToastUtil.show(mActivity, "请输入正确的手机号");
                    return;
                }
                String code = pivView.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("showCode", code);
                bundle.putString("showPhone", showPhone);
                openActivity(ModifyPhoneTwoActivity.class, bundle);
                // Finishing takes this step off the back stack, so pressing back on the second
                // step does not return here.
                finish();
                break;
        }
    }

    private void getVerify() {
        if (TextUtils.isEmpty(showPhone)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(showPhone)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }
        // Sends the "changePhone" event to the current number. The countdown starts only on
        // success, so after a failure the button stays usable and the server's message is shown.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("sms/aliSend"))
                .addParam("userName", showPhone)
                .addParam("event", "changePhone")
                .build().postAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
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
        // mTimerUtil is still null if the activity is destroyed before initViewsAndEvents has run.
        if (mTimerUtil != null) {
            mTimerUtil.onDestroy();
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "修改绑定手机号";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modifyphone_first;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }
}
