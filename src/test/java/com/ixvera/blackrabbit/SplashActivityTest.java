/*
 * Robolectric tests of the first-start consent popup on the splash screen. startAndWait builds the
 * activity, lets pending work and two seconds of main-looper time run, and returns the
 * application's latest popup window. Each test then taps one control in that popup and checks
 * which screen starts next or what is stored.
 */
package com.ixvera.blackrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.framwork.utils.SPUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class SplashActivityTest extends AppTest {

    private PopupWindow startAndWait(Activity[] out) {
        // The activity goes back through the one-element array because the return value is the
        // popup.
        out[0] = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // Advancing the looper by two seconds runs work posted with up to that much delay before
        // the popup is looked up.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        idle();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void firstStartAsksConsentAndAgreeingLeadsToLogin() {
        Activity[] splash = new Activity[1];
        PopupWindow popup = startAndWait(splash);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("com.ixvera.blackrabbit.ui.login.activity.LoginActivity", nextStarted(splash[0]));
        // The consent is stored as the string "true", read here with an empty default.
        assertEquals("true", SPUtils.getInstance().get(splash[0], "isFirst", ""));
    }

    @Test
    public void refusingConsentClosesTheApp() {
        Activity[] splash = new Activity[1];
        PopupWindow popup = startAndWait(splash);
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertTrue(splash[0].isFinishing());
        assertEquals(null, nextStarted(splash[0]));
    }

    @Test
    public void policyLinkOpensThePolicyPage() {
        Activity[] splash = new Activity[1];
        PopupWindow popup = startAndWait(splash);
        TextView title = popup.getContentView().findViewById(R.id.tv_title);
        // Only the first clickable span in the title is tapped; it is expected to be the
        // privacy-policy link.
        ClickableSpan[] links = ((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class);
        links[0].onClick(title);
        Intent web = Shadows.shadowOf(splash[0]).getNextStartedActivity();
        assertEquals("隐私政策", web.getStringExtra("title"));
        // Constants keeps the address of the server running when it was first loaded (one per JVM)
        assertTrue(web.getStringExtra("url").matches("http://127\\.0\\.0\\.1:\\d+/page/privacyPolicy\\.html"));
    }
}
