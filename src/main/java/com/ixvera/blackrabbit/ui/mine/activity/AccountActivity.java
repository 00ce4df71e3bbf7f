/*
 * Account-and-security screen: a title-bar activity whose layout holds three entries, and a tap on
 * each opens its own screen for changing the password, changing the bound phone or cancelling the
 * account. It reads nothing from its launch intent and keeps no state of its own.
 */
package com.ixvera.blackrabbit.ui.mine.activity;

import android.content.Intent;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.BaseTitleActivity;

/**
 * 账户与安全: change the password, change the bound phone, cancel the account.
 */
public class AccountActivity extends BaseTitleActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account;
    }

    @Override
    protected String getActionBarTitle() {
        return "账户与安全";
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.tv_change_pwd).setOnClickListener(v -> openActivity(ChangePwdOneActivity.class));
        findViewById(R.id.tv_change_phone).setOnClickListener(v -> openActivity(ModifyPhoneFirstActivity.class));
        findViewById(R.id.tv_cancellation).setOnClickListener(v -> openActivity(CancellationActivity.class));
    }
}
