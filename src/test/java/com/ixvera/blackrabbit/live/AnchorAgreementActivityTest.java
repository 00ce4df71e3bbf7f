/*
 * Checks the anchor rules screen opened from the release screen's live entry. It loads the rules
 * page from the backend replacement, and agreeing stores the isAnchorInstructions flag, shows the
 * create-live popup and finishes the screen.
 */
package com.ixvera.blackrabbit.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;

import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.pop.CreateLivePop;
import com.ixvera.blackrabbit.ui.live.activity.AnchorAgreementActivity;
import com.ixvera.blackrabbit.ui.live.activity.ReleaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

public class AnchorAgreementActivityTest extends LiveTest {

    @Test
    public void agreeingToTheLiveRulesIsStoredAndAsksForTheCheckAgain() {
        // the verified anchor's live entry opens the rules, and stays for the check again
        Activity entry = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        click(entry, R.id.tv_release_live);
        // The rules screen is built from the intent the release screen started, so it gets the
        // same extras a real launch would.
        Activity a = Robolectric.buildActivity(AnchorAgreementActivity.class,
                Shadows.shadowOf(entry).getNextStartedActivity()).setup().get();
        idle();
        ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view));
        // The page address is the backend replacement's base URL followed by the page path.
        assertEquals(server.url() + "page/anchorInstructions.html", web.getLastLoadedUrl());
        click(a, R.id.tv_agree);
        idle();
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop instanceof CreateLivePop && pop.isShowing());
        assertEquals(true, SPUtils.getInstance().get(a, "isAnchorInstructions", false));
        assertTrue(a.isFinishing());
    }
}
