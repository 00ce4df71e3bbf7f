package com.ixvera.blackrabbit.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.activity.BlackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Checks the blocked-users screen against the backend replacement: a user blocked through the API
 * is listed, and removing them after confirming empties the list.
 */
public class BlackActivityTest extends LiveTest {

    @Test
    public void aBlockedUserIsListedAndRemovingLetsThemBackIn() {
        // The block is made by request before the screen opens, so its first load already lists
        // user 10008.
        call("liveBlock/blockUser", token(), "userId", "10008");
        Activity a = Robolectric.buildActivity(BlackActivity.class).setup().get();
        idle();
        assertEquals("小白", text(row(a, R.id.rv_view, 0), R.id.tv_name));
        row(a, R.id.rv_view, 0).findViewById(R.id.tv_remove).performClick();
        idle();
        confirmDialog();
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        // the list read again from the server is empty
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_layout).getVisibility());
    }
}
