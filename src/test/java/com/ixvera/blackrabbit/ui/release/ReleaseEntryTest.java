/*
 * Checks the release entry screen opened from the main screen's publish tab: its post button leads
 * to the post form, and its live button follows the logged-in user's anchor verification state.
 * nextStarted only reports which screen was started, so every step builds the next screen itself.
 * Users are switched with loginAs, and a fresh ReleaseActivity is built after each switch so it
 * reads the new login.
 */
package com.ixvera.blackrabbit.ui.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.MainActivity;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.pop.CreateLivePop;
import com.ixvera.blackrabbit.ui.live.activity.AnchorAgreementActivity;
import com.ixvera.blackrabbit.ui.live.activity.ReleaseActivity;
import com.ixvera.blackrabbit.ui.live.activity.ReleaseDynamicActivity;
import com.ixvera.blackrabbit.ui.mine.activity.VerifiedActivity;
import com.ixvera.blackrabbit.ui.mine.activity.VerifiedStateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ReleaseEntryTest extends ReleaseTestBase {

    @Test
    public void thePublishTabOpensTheEntryAndItsPostEntryThePostForm() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main, R.id.tv_tab_release);
        // The tab only starts the entry screen, so the test builds that screen itself before
        // clicking in it.
        assertEquals(ReleaseActivity.class.getName(), nextStarted(main));
        Activity entry = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        click(entry, R.id.tv_release_dynamic);
        assertEquals(ReleaseDynamicActivity.class.getName(), nextStarted(entry));
        // The entry finishes after opening the post form, so back does not return to it.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void theLiveEntryFollowsTheVerificationState() {
        // not verified: a dialog offers the verification form
        Activity entry = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        click(entry, R.id.tv_release_live);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您还不是主播，请先进行主播认证", ((TextView) dialog.findViewById(R.id.txt_tips)).getText().toString());
        // The left button of the not-an-anchor dialog opens the verification form and closes the
        // entry.
        dialog.findViewById(R.id.btn_left).performClick();
        assertEquals(VerifiedActivity.class.getName(), nextStarted(entry));
        assertTrue(entry.isFinishing());

        // refused (seed user 10002): the state screen, the entry stays
        loginAs("13800000002", "abc123");
        entry = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        click(entry, R.id.tv_release_live);
        assertEquals(VerifiedStateActivity.class.getName(), nextStarted(entry));

        // verified (seed user 10001): the anchor's rules first, then the room form
        loginAs("13800000001", "abc123");
        entry = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        click(entry, R.id.tv_release_live);
        assertEquals(AnchorAgreementActivity.class.getName(), nextStarted(entry));
        // Unlike the other cases, the entry stays open behind the agreement screen.
        assertFalse(entry.isFinishing());
        // Setting the flag that marks the rules as read makes the next entry skip the agreement
        // and show the CreateLivePop popup instead.
        SPUtils.getInstance().put(RuntimeEnvironment.getApplication(), "isAnchorInstructions", true);
        entry = Robolectric.buildActivity(ReleaseActivity.class).setup().get();
        click(entry, R.id.tv_release_live);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop instanceof CreateLivePop && pop.isShowing());
    }
}
