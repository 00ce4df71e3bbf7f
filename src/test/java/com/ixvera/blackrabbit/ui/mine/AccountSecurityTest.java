/*
 * Tests password and phone changes reached from the account screen, with AccountTestBase giving
 * loggedIn, start, follow, login, toast and the PHONE and PWD of the signed-in account. Each path
 * is walked screen by screen, follow continuing into the activity the previous screen started, and
 * ends with login to prove which credentials the server now takes, since it gives MAIN on success
 * and null with a toast on failure. A successful change ends on the login screen.
 */
package com.ixvera.blackrabbit.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.activity.AccountActivity;
import com.ixvera.blackrabbit.ui.mine.activity.ChangePwdTwoActivity;
import com.ixvera.blackrabbit.ui.mine.activity.ModifyPhoneFirstActivity;
import com.ixvera.blackrabbit.ui.mine.activity.ModifyPwdFirstActivity;

import org.junit.Test;
import org.robolectric.Shadows;

public class AccountSecurityTest extends AccountTestBase {
    private static final String LOGIN = "com.ixvera.blackrabbit.ui.login.activity.LoginActivity";

    @Test
    public void changingThePasswordWithTheOldOneLogsOutAndOnlyTheNewOneLogsIn() {
        loggedIn();
        Activity account = start(AccountActivity.class);
        click(account, R.id.tv_change_pwd);
        // The account screen's change-password entry opens a menu of two ways: with the old
        // password or with an SMS code.
        Activity menu = follow(account);
        click(menu, R.id.tv_change_pwd);
        Activity a = follow(menu);
        type(a, R.id.et_old_pwd, PWD);
        type(a, R.id.et_new_pwd, "xyz789");
        type(a, R.id.et_next_new_pwd, "xyz789");
        click(a, R.id.tv_sure);
        assertEquals(LOGIN, nextStarted(a));
        // After the change the stored account is dropped and the login screen started.
        assertNull(AppApplication.getInstance().userInfo);

        assertNull(login(PHONE, PWD));
        assertEquals("密码错误", toast());
        assertEquals(MAIN, login(PHONE, "xyz789"));
    }

    @Test
    public void thePasswordFormChecksEachFieldAndTheServerRefusesAWrongOldPassword() {
        loggedIn();
        Activity a = start(ChangePwdTwoActivity.class);
        // Each row is old, new, confirm and the expected toast; fields are checked in order, so a
        // row fails at its first bad field. Six digits fail the letters-and-digits rule, and the
        // last row passes every local check so only the server refuses the old password.
        String[][] cases = {
                {"", "", "", "请输入旧密码"},
                {"abc", "", "", "请输入密码(6~12位字母+数字)"},
                {PWD, "", "", "请输入新密码"},
                {PWD, "123456", "", "请输入密码(6~12位字母+数字)"},
                {PWD, PWD, "", "新旧密码一致，请重新输入新密码"},
                {PWD, "xyz789", "", "请输入确认密码"},
                {PWD, "xyz789", "xyz788", "两次输入的密码不一致"},
                {"abc124", "xyz789", "xyz789", "旧密码错误"},
        };
        for (String[] c : cases) {
            type(a, R.id.et_old_pwd, c[0]);
            type(a, R.id.et_new_pwd, c[1]);
            type(a, R.id.et_next_new_pwd, c[2]);
            click(a, R.id.tv_sure);
            assertEquals(c[3], toast());
        }
        // None of the eight attempts left the form, and the old password still logs in.
        assertNull(nextStarted(a));
        assertEquals(MAIN, login(PHONE, PWD));
    }

    @Test
    public void thePasswordIsResetWithAnSmsCodeToTheBoundPhone() {
        loggedIn();
        Activity account = start(AccountActivity.class);
        click(account, R.id.tv_change_pwd);
        Activity menu = follow(account);
        click(menu, R.id.tv_change_pwd_phone);
        Activity first = follow(menu);
        assertTrue(first instanceof ModifyPwdFirstActivity);
        // The bound phone is shown masked, with its middle four digits hidden.
        assertEquals("138****0001", ((TextView) first.findViewById(R.id.tv_phone)).getText().toString());
        click(first, R.id.tv_next);
        assertEquals("请输入验证码", toast());
        click(first, R.id.tv_code);
        // The code button is disabled right after the code is requested.
        assertFalse(first.findViewById(R.id.tv_code).isEnabled());
        type(first, R.id.piv_view, server.lastSmsCode(PHONE));
        click(first, R.id.tv_next);
        Activity two = follow(first);
        type(two, R.id.et_new_pwd, "new456");
        type(two, R.id.et_next_new_pwd, "new457");
        click(two, R.id.tv_sure);
        assertEquals("两次输入的密码不一致", toast());
        type(two, R.id.et_next_new_pwd, "new456");
        click(two, R.id.tv_sure);
        assertEquals(LOGIN, nextStarted(two));

        assertEquals(MAIN, login(PHONE, "new456"));
    }

    @Test
    public void aWrongSmsCodeIsRefusedWithTheServersMessage() {
        loggedIn();
        Activity first = start(ModifyPwdFirstActivity.class);
        click(first, R.id.tv_code);
        // Picks a six-digit code that surely differs from the one sent.
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        type(first, R.id.piv_view, wrong);
        click(first, R.id.tv_next);
        // The first step moves on with the wrong code; the server refuses it only at the final
        // submit.
        Activity two = follow(first);
        type(two, R.id.et_new_pwd, "new456");
        type(two, R.id.et_next_new_pwd, "new456");
        click(two, R.id.tv_sure);
        assertEquals("验证码错误", toast());
        // The form stays open, and the old password still logs in afterwards.
        assertNull(nextStarted(two));
        assertEquals(MAIN, login(PHONE, PWD));
    }

    @Test
    public void changingThePhoneNeedsCodesToBothNumbersThenTheNewNumberLogsIn() {
        loggedIn();
        Activity account = start(AccountActivity.class);
        click(account, R.id.tv_change_phone);
        Activity first = follow(account);
        assertTrue(first instanceof ModifyPhoneFirstActivity);
        click(first, R.id.tv_code);
        type(first, R.id.piv_view, server.lastSmsCode(PHONE));
        click(first, R.id.tv_next);
        Activity two = follow(first);
        // On this screen et_new_pwd holds the new phone number and et_next_new_pwd the code sent
        // to it.
        type(two, R.id.et_new_pwd, "1391234");
        click(two, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", toast());
        type(two, R.id.et_new_pwd, "13912345678");
        click(two, R.id.tv_get_code);
        // a mistyped code of the new number is refused, and both codes still work after it
        String code = server.lastSmsCode("13912345678");
        type(two, R.id.et_next_new_pwd, code.equals("000000") ? "111111" : "000000");
        click(two, R.id.tv_sure);
        assertEquals("验证码错误", toast());
        type(two, R.id.et_next_new_pwd, code);
        click(two, R.id.tv_sure);
        Intent login = Shadows.shadowOf(two).getNextStartedActivity();
        assertEquals(LOGIN, login.getComponent().getClassName());
        // The login screen gets the new number as its phone extra.
        assertEquals("13912345678", login.getStringExtra("phone"));

        assertNull(login(PHONE, PWD));
        // The old number no longer belongs to any account.
        assertEquals("该手机号未注册", toast());
        assertEquals(MAIN, login("13912345678", PWD));
    }
}
