/*
 * Second password-change step: takes the code passed from ModifyPwdFirstActivity, validates a new
 * password typed twice, and posts it with the code to user/updatePwd. On success it clears the
 * stored account, posts "LOGOUT_SUCCESS" on the default EventBus, and opens the login screen. On
 * failure it shows the server message and stays open.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AccountManger;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.common.Goto;
import com.ixvera.blackrabbit.utils.InputCheckUtil;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;
import com.example.framwork.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ModifyPwdTwoActivity extends BaseTitleActivity {

    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_next_new_pwd)
    EditText etNextNewPwd;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Read from the intent extras set by the first step, so it is null if the activity is started
     * any other way; it is sent as captcha.
     */
    private String showCode;
    private String showPhone;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modifypwd_two;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        showCode = getIntent().getStringExtra("showCode");
        showPhone = getIntent().getStringExtra("showPhone");
        initClick();
    }

    private void initClick() {
        // The listener is set by hand because the binding class attaches no click handlers for
        // this activity.
        tvSure.setOnClickListener(v -> changePwdByCode());
    }

    private void changePwdByCode() {
        // Both entries are trimmed, so leading or trailing spaces count neither toward length nor
        // in the equality check.
        String newPwd = etNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.show(mActivity, "请输入密码");
            return;
        }
        String confirmPwd = etNextNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.show(mActivity, "请输入确认密码");
            return;
        }

        // The checks run in order: both entries non-empty, then format and length, then a match.
        // Length must be 6 to 12 inclusive, so "abc12" (5) is rejected before isLetterDigit
        // matters.
        if (!InputCheckUtil.isLetterDigit(newPwd) || newPwd.length() < 6 || newPwd.length() > 12) {
            ToastUtil.show(mActivity, "请输入密码(6~12位字母+数字)");
            return;
        }//再次验证密码是否一致，
        // Runs only after the format check, so a mismatch is reported only for a valid password.
        if (!newPwd.equals(confirmPwd)) {
            toast("两次输入的密码不一致");
            return;
        }

        // Sends both entries plus the code as captcha; type is a fixed value of 2.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/updatePwd"))
                .addParam("newPwd", newPwd).addParam("confirmNewPwd", confirmPwd)
                .addParam("type", 2).addParam("captcha", showCode)
                .build().postBodyAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast(msg);
                // The stored account is cleared before the logout event and the jump to login.
                AccountManger.getInstance(mActivity).clearUserInfo();
                EventBus.getDefault().post("LOGOUT_SUCCESS");
                Goto.goLogin(mActivity);
            }

            @Override
            public void onFail(int code, String msg) {
               toast(msg);
            }
        });
    }

    @Override
    protected String getActionBarTitle() {
        return "修改密码";
    }
}
