/*
 * Covers sign-in against the test server: register then log in, log in with an SMS code, the
 * input-check toasts, resetting a forgotten password, and a third-party sign-in that binds a phone
 * first. login() stores the consent flag and starts the SDKs before building the login screen, and
 * each test takes the code from the server's last SMS for a number instead of receiving a message.
 * nextStarted gives the class name of the started activity or null, which the tests use to prove a
 * step did or did not leave the screen.
 */
package com.ixvera.blackrabbit.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.AppTest;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.SplashActivity;
import com.ixvera.blackrabbit.ui.login.activity.BindPhoneActivity;
import com.ixvera.blackrabbit.ui.login.activity.ForgetPwdActivity;
import com.ixvera.blackrabbit.ui.login.activity.LoginActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {
    private static final String MAIN = "com.ixvera.blackrabbit.MainActivity";

    private Activity login() {
        // the login screen follows the consent, which is stored and starts the SDKs
        SPUtils.getInstance().put(AppApplication.getInstance(), "isFirst", "true");
        AppApplication.getInstance().initSDK();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void assertToastAfterSure(Activity a, String toast) {
        click(a, R.id.tv_sure);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerThenLoginOpensMainAndTheNextStartGoesStraightToMain() {
        Activity a = login();
        click(a, R.id.tv_register);
        type(a, R.id.edt_phone, "13912345678");
        // The code must be requested first, or server.lastSmsCode has none for this number;
        // assertNotNull guards that.
        click(a, R.id.tv_code);
        String code = server.lastSmsCode("13912345678");
        assertNotNull(code);
        type(a, R.id.edt_code, code);
        type(a, R.id.edt_pwd, "abc123");
        click(a, R.id.tv_sure);
        // Registering does not leave the screen; a second tap with the same fields logs in, opens
        // main and finishes the login screen.
        assertEquals(null, nextStarted(a));

        click(a, R.id.tv_sure);
        assertEquals(MAIN, nextStarted(a));
        assertTrue(a.isFinishing());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by 2 s lets the splash's delayed step run, and with an account
        // stored it goes to main.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        idle();
        assertEquals(MAIN, nextStarted(splash));
    }

    @Test
    public void codeLoginWithTheSmsCodeOpensMain() {
        Activity a = login();
        // Switches the form to code login, so the tap below signs in with the SMS code and no
        // password.
        click(a, R.id.tv_login_type);
        type(a, R.id.edt_phone, "13800000001");
        click(a, R.id.tv_code);
        type(a, R.id.edt_code, server.lastSmsCode("13800000001"));
        click(a, R.id.tv_sure);
        assertEquals(MAIN, nextStarted(a));
    }

    @Test
    public void eachInputCheckAndAWrongPasswordShowTheirToast() {
        Activity a = login();
        assertToastAfterSure(a, "请输入手机号");
        // Seven digits fail the phone format check; abc12 has five characters, below the 6 to 12
        // range; abc124 passes the format and only the server refuses it.
        type(a, R.id.edt_phone, "1381234");
        assertToastAfterSure(a, "请输入正确的手机号");
        type(a, R.id.edt_phone, "13800000001");
        type(a, R.id.edt_pwd, "abc12");
        assertToastAfterSure(a, "请输入密码(6~12位字母+数字)");
        type(a, R.id.edt_pwd, "abc124");
        assertToastAfterSure(a, "密码错误");
        // None of these failures started an activity.
        assertEquals(null, nextStarted(a));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        Activity a = login();
        click(a, R.id.tv_forget);
        // The reset form is built from the intent the login screen started.
        Intent intent = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        Activity f = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        type(f, R.id.edt_phone, "13800000001");
        click(f, R.id.tv_code);
        type(f, R.id.edt_code, server.lastSmsCode("13800000001"));
        type(f, R.id.edt_pwd, "new123");
        click(f, R.id.tv_sure);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());

        // Back on the first login screen, which is still there, the new password now works.
        type(a, R.id.edt_phone, "13800000001");
        type(a, R.id.edt_pwd, "new123");
        click(a, R.id.tv_sure);
        assertEquals(MAIN, nextStarted(a));
    }

    @Test
    public void weChatSignInBindsAPhoneFirstThenLogsStraightIn() {
        // These two system properties are set only for this test and cleared in the finally block,
        // so later tests in the same JVM do not see them.
        System.setProperty("wechat.openid", "wx-new-user");
        System.setProperty("wechat.name", "微信用户");
        try {
            Activity a = login();
            click(a, R.id.tv_wx_login);
            Intent intent = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
            assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());
            Activity b = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
            type(b, R.id.edt_phone, "13912340000");
            click(b, R.id.tv_code);
            String code = server.lastSmsCode("13912340000");
            // Changes only the first digit, 0 to 1 and any other to 0, so the code has the right
            // length but is surely wrong.
            type(b, R.id.edt_code, (code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
            type(b, R.id.edt_pwd, "abc123");
            assertToastAfterSure(b, "验证码错误");
            type(b, R.id.edt_code, code);
            click(b, R.id.tv_sure);
            assertEquals(MAIN, nextStarted(b));
            // The bound account takes its nickname from the wechat.name property set above.
            assertEquals("微信用户", AppApplication.getInstance().userInfo.getUserinfo().getNickName());

            // on the next sign-in the bound account logs straight in
            a = login();
            // A second sign-in with the same properties goes straight to main without the bind
            // screen.
            click(a, R.id.tv_wx_login);
            assertEquals(MAIN, nextStarted(a));
        } finally {
            System.clearProperty("wechat.openid");
            System.clearProperty("wechat.name");
        }
    }
}
