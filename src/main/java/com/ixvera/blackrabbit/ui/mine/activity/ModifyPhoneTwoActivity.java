/*
 * Second step of changing the phone number: it takes the new number and the SMS code sent to it,
 * then submits both with the old number's code passed from the first step. getVerify sends a code
 * to the typed number, and revisePhone checks the input and posts user/updateMobile. On success
 * the stored account is cleared, the string "LOGOUT_SUCCESS" is posted on the default EventBus,
 * and the new number is handed to Goto.goLoginPhone, so the user has to sign in again.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AccountManger;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.common.Goto;
import com.ixvera.blackrabbit.utils.InputCheckUtil;
import com.ixvera.blackrabbit.widget.TimerUtil;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ModifyPhoneTwoActivity extends BaseTitleActivity {
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    // Holds the new phone number
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    // Holds the verification code sent to the new phone number
    @BindView(R.id.et_next_new_pwd)
    EditText etNextNewPwd;

    private TimerUtil mTimerUtil;
    /**
     * Code for the old number, read from the "showCode" extra; it is null if the extra is absent
     * and is sent as it is.
     */
    private String showCode;

    @Override
    protected void initViewsAndEvents() {
        showCode = getIntent().getStringExtra("showCode");
        mTimerUtil = new TimerUtil(tvGetCode);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                getVerify();
                break;
            case R.id.tv_sure:
                revisePhone();
                break;
        }
    }

    /**
     * Uses the number typed in the new-number field with the event "bindNewPhone". As in the first
     * step, the countdown starts only when sending succeeds.
     */
    private void getVerify() {
        String phone = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("sms/aliSend"))
                .addParam("userName", phone)
                .addParam("event", "bindNewPhone")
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

    /**
     * Checks run in order: number present, number format, code present. The first failure shows a
     * toast and stops; the code's length is left to the server.
     */
    private void revisePhone() {
        String newPhone = etNewPwd.getText().toString();
        String newPhoneCode = etNextNewPwd.getText().toString();
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtil.show(mActivity, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(newPhone)) {
            ToastUtil.show(mActivity, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(newPhoneCode)) {
            ToastUtil.show(mActivity, "请输入验证码");
            return;
        }
        // Sent with postBodyAsync, unlike the SMS requests, which use postAsync.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/updateMobile"))
                .addParam("newMobile", newPhone)
                .addParam("oldMobileCaptcha", showCode)
                .addParam("newMobileCaptcha", newPhoneCode)
                .build().postBodyAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                toast(msg);
                closeSoftKeyboard();
                // The account is cleared before the logout event is posted, so it is already gone
                // when the event goes out. This activity is not finished here.
                AccountManger.getInstance(mActivity).clearUserInfo();
                EventBus.getDefault().post("LOGOUT_SUCCESS");
                Goto.goLoginPhone(mActivity, newPhone);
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
        // Null when the activity is destroyed before initViewsAndEvents has run.
        if (mTimerUtil != null) {
            mTimerUtil.onDestroy();
        }
    }

    @Override
    protected String getActionBarTitle() {
        return "绑定新手机号";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modifyphone_two;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }
}
