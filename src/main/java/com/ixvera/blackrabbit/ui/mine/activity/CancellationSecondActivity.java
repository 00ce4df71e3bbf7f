/*
 * Final confirmation step of account cancellation. It receives the chosen type id and reason from
 * the first step as extras. Continue opens a two-button dialog, and only its confirm button posts
 * the cancellation request; Back closes the screen without sending anything. On success the screen
 * clears the stored user info, posts LOGOUT_SUCCESS on EventBus and switches to login. On failure
 * it shows the server message and stays open.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AccountManger;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.common.BaseTitleActivity;
import com.ixvera.blackrabbit.common.Goto;
import com.example.framwork.base.QuickActivity;
import com.example.framwork.noHttp.core.ICallback;
import com.example.framwork.noHttp.core.ProRequest;

import org.greenrobot.eventbus.EventBus;

public class CancellationSecondActivity extends BaseTitleActivity {

    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private String mType = "";
    private String mContent = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cancellation_second;
    }

    @Override
    protected String getActionBarTitle() {
        return "注销账号";
    }

    @Override
    protected void getIntentData(Intent intent) {
        // getStringExtra returns null when an extra is missing, which replaces the empty-string
        // defaults. The keys must match those put by CancellationFirstActivity.
        mType = intent.getStringExtra("mType");
        mContent = intent.getStringExtra("content");
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @OnClick({R.id.tv_back, R.id.tv_continue})
    public void onClick(View view) {
        // Both buttons share this handler, so it branches on the id of the clicked view.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_continue:
                // The left button's callback does nothing, so choosing cancel sends no request.
                showTwoDialog("提示",
                        "请再次确认，你已了解注销风险," +
                                "\n并要继续执行该操作", "取消", "确定",
                        new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                //提交注销申请
                                submitCancellation();
                            }

                            @Override
                            public void leftClick() {

                            }
                        });
                break;
        }
    }

    private void submitCancellation() {
        // The type id and reason go out as the cancellationType and reason parameters of a
        // POST-body request.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("user/userCancellationApply/cancellationApply"))
                .addParam("cancellationType", mType)
                .addParam("reason", mContent)
                .build().postBodyAsync(new ICallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                toast("注销成功");
                // On success the account is logged out (as after a password change), this screen
                // closes and the login screen opens.
                AccountManger.getInstance(mActivity).clearUserInfo();
                // Posted as a plain String event, so subscribers must compare against this exact
                // text. The stored user info is cleared before this event is posted.
                EventBus.getDefault().post("LOGOUT_SUCCESS");
                finish();
                Goto.goLogin(mActivity);
            }

            @Override
            public void onFail(int code, String msg) {
                toast(msg);
            }
        });
    }
}
