/*
 * Entry screen for changing the password, with two choices. One opens ChangePwdTwoActivity and the
 * other opens ModifyPwdFirstActivity. Neither choice finishes this screen, so pressing back
 * returns here.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseTitleActivity;

public class ChangePwdOneActivity extends BaseTitleActivity {

    @BindView(R.id.tv_change_pwd)
    TextView tvChangePwd;
    @BindView(R.id.tv_change_pwd_phone)
    TextView tvChangePwdPhone;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_pwd_one;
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

    }

    @OnClick({R.id.tv_change_pwd, R.id.tv_change_pwd_phone})
    public void onClick(View view) {
        // Both choices share this handler, which branches on the clicked view's id. Any other id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_change_pwd:
                //修改登录密码
                openActivity(ChangePwdTwoActivity.class);
                break;
            case R.id.tv_change_pwd_phone:
                openActivity(ModifyPwdFirstActivity.class);
                break;
        }
    }
}
