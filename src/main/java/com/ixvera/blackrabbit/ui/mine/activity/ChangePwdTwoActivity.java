/*
 * Validates an old password, a new password and a confirmation, then posts them to the
 * user/updatePwd endpoint. On success the stored account is cleared, a "LOGOUT_SUCCESS" event is
 * posted and the login screen opens. The checks stop at the first failing one and show its
 * message, so no request is sent until every check passes.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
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

/**
 * 修改密码
 */
public class ChangePwdTwoActivity extends BaseTitleActivity {

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_next_new_pwd)
    EditText etNextNewPwd;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_pwd_two;
    }

    @Override
    protected String getActionBarTitle() {
        return "修改密码";
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        initClick();
    }

    private void initClick() {
        tvSure.setOnClickListener(v -> {
            changePwd();
        });
    }

    /**
     * The checks run in a fixed order: old password present and well-formed, new password present
     * and well-formed, new different from old, confirmation present and equal to new.
     */
    private void changePwd() {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String confirmPwd = etNextNewPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            toast("请输入旧密码");
            return;
        }
        // Length must be 6 to 12 inclusive, and the text must also pass
        // InputCheckUtil.isLetterDigit. For example, "abc12" (5 chars) is rejected, "abc123" is
        // accepted, and 13 characters are rejected.
        if (!InputCheckUtil.isLetterDigit(oldPwd) || oldPwd.length() < 6 || oldPwd.length() > 12) {
            ToastUtil.show(mActivity, "请输入密码(6~12位字母+数字)");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            toast("请输入新密码");
            return;
        }
        if (!InputCheckUtil.isLetterDigit(newPwd) || newPwd.length() < 6 || newPwd.length() > 12) {
            ToastUtil.show(mActivity, "请输入密码(6~12位字母+数字)");
            return;
        }
        // This runs only after both passwords are well-formed, so the user sees a format message
        // before a same-password message.
        if(oldPwd.equals(newPwd)){
            toast("新旧密码一致，请重新输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            toast("请输入确认密码");
            return;
        }
        // equals is case-sensitive, so "Abc123" and "abc123" count as different.
        if (!confirmPwd.equals(newPwd)) {
            toast("两次输入的密码不一致");
            return;
        }
        ProRequest.get(mActivity)
                .setUrl(AppConfig.getUrl("user/updatePwd"))
                .addParam("oldPwd", oldPwd)
                .addParam("newPwd", newPwd)
                .addParam("confirmNewPwd", confirmPwd)
                .addParam("type", 1)
                .build()
                .postBodyAsync(new ICallback<String>() {
                    @Override
                    public void onSuccess(String data, String message) {

                        toast(message);
                        // Stored credentials are cleared before the logout event and the jump to
                        // login, so listeners of the event see no user.
                        AccountManger.getInstance(mActivity).clearUserInfo();
                        EventBus.getDefault().post("LOGOUT_SUCCESS");
                        Goto.goLogin(mActivity);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the server message is shown and all three fields keep their
                        // text for a retry.
                        toast(msg);
                    }
                });
    }

}
