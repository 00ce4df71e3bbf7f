/*
 * Covers the settings screen: the cache size and its clearing, and which entries open which
 * screens with and without a login. It also covers logging out, checked in the app, on the server
 * by sending the old token straight to the user-info endpoint, and by a cold start through the
 * splash screen.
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
import com.ixvera.blackrabbit.SplashActivity;
import com.ixvera.blackrabbit.ui.mine.activity.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class SettingsTest extends AccountTestBase {
    /**
     * A class name string, compared with the names reported for started activities.
     */
    private static final String LOGIN = "com.ixvera.blackrabbit.ui.login.activity.LoginActivity";

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The answer of the backend replacement to userinfo/userInfo with this token. */
    private String userInfoWith(String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "userinfo/userInfo").openConnection();
        c.setRequestProperty("token", token);
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one string.
            return s.useDelimiter("\\A").next();
        }
    }

    @Test
    public void theCacheSizeIsShownAndClearingItEmptiesTheCache() throws IOException {
        File cached = new File(AppApplication.getInstance().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Three megabytes of zeros make the cache large enough to be shown in MB.
            out.write(new byte[3 * 1024 * 1024]);
        }
        Activity a = start(SettingActivity.class);
        assertTrue(text(a, R.id.tv_size), text(a, R.id.tv_size).endsWith("MB"));
        click(a, R.id.rl_clear);
        confirmDialog();
        assertEquals("缓存已清理", toast());
        // After clearing, the size reads 0K and the file itself is gone, not just left out of the
        // count.
        assertEquals("0K", text(a, R.id.tv_size));
        assertFalse(cached.exists());
    }

    @Test
    public void eachEntryOpensItsScreenAndTheAccountEntriesNeedALogin() {
        // With no login, the account and blacklist entries lead to the login screen instead of
        // their own screens.
        Activity a = start(SettingActivity.class);
        click(a, R.id.tv_account);
        assertEquals(LOGIN, nextStarted(a));
        click(a, R.id.tv_black);
        assertEquals(LOGIN, nextStarted(a));
        click(a, R.id.tv_agreement);
        Intent page = Shadows.shadowOf(a).getNextStartedActivity();
        // The agreement and privacy entries open a web page screen through title and url extras;
        // only the page names at the end of each url are checked.
        assertEquals("用户注册协议", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("page/userAgreement.html"));
        click(a, R.id.tv_privacy);
        assertTrue(Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("url").endsWith("page/privacyPolicy.html"));
        click(a, R.id.tv_about);
        assertEquals("版本号：1.0.0", text(follow(a), R.id.tv_version));

        loggedIn();
        // A fresh settings screen is started after logging in, and now the same two entries open
        // their own screens.
        a = start(SettingActivity.class);
        click(a, R.id.tv_account);
        assertEquals("com.ixvera.blackrabbit.ui.mine.activity.AccountActivity", nextStarted(a));
        click(a, R.id.tv_black);
        assertEquals("com.ixvera.blackrabbit.ui.mine.activity.BlackActivity", nextStarted(a));
    }

    @Test
    public void loggingOutTellsTheServerAndTheNextStartGoesToLogin() throws IOException {
        loggedIn();
        // The token is read before logging out, since userInfo is cleared afterwards.
        String token = AppApplication.getInstance().userInfo.getToken();
        Activity a = start(SettingActivity.class);
        click(a, R.id.tv_loginout);
        confirmDialog();
        assertEquals(LOGIN, nextStarted(a));
        assertTrue(a.isFinishing());
        assertNull(AppApplication.getInstance().userInfo);
        // The server no longer accepts the old token, so the logout reached it.
        assertTrue(userInfoWith(token).contains("\"code\":401"));

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper two seconds lets the splash screen's posted work run. With no
        // user stored, it opens the login screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        idle();
        assertEquals(LOGIN, nextStarted(splash));
    }
}
