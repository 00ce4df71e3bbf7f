/*
 * Drives the Mine tab of the main screen. After login it shows the user's name, ID, counts,
 * wallet, membership and unread mark, copies the ID, and reads the user again each time the tab is
 * shown. Each entry is tapped in turn and the screen it opens is checked, while a logged-out tab
 * sends entries to login. Views are looked up through the MineFragment because the home page has
 * views with the same ids. The logout case pauses and stops the main screen while settings and
 * login run, then restarts it as a return would.
 */
package com.ixvera.blackrabbit.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.blackrabbit.MainActivity;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.activity.MessageActivity;
import com.ixvera.blackrabbit.ui.live.activity.ReleaseActivity;
import com.ixvera.blackrabbit.ui.login.activity.LoginActivity;
import com.ixvera.blackrabbit.ui.mine.activity.ContentManageActivity;
import com.ixvera.blackrabbit.ui.mine.activity.FeedbackActivity;
import com.ixvera.blackrabbit.ui.mine.activity.FollowActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MemberActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MineCollectActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MineFansActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MineStudyActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MyMoneyActivity;
import com.ixvera.blackrabbit.ui.mine.activity.SettingActivity;
import com.ixvera.blackrabbit.ui.mine.activity.VerifiedActivity;
import com.ixvera.blackrabbit.ui.mine.activity.VerifiedStateActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

public class MineFragmentTest extends AccountTestBase {

    /** The main screen on its 我的 tab. */
    private static Activity mineTab() {
        // A new main screen on each call, switched to the Mine tab by its tab text.
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a, R.id.tv_tab_mine);
        return a;
    }

    /** A view of the Mine page (the home page has views of the same ids). */
    private static View mine(Activity a, int id) {
        // Searches the attached fragments for the MineFragment, so a same-id view on the home page
        // is never picked up.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView().findViewById(id);
        }
        // Fails the test when no MineFragment is attached.
        throw new AssertionError("no Mine page");
    }

    private static String text(Activity a, int id) {
        return ((TextView) mine(a, id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return mine(a, id).getVisibility() == View.VISIBLE;
    }

    private static void tap(Activity a, int id) {
        mine(a, id).performClick();
        // Lets work queued by the click run before the caller checks what it started.
        idle();
    }

    @Test
    public void showsTheUserAndReadsItAgainWhenTheTabShowsAgain() {
        loggedIn();
        Activity a = mineTab();
        assertEquals("小兔老师", text(a, R.id.tv_name));
        assertEquals("热爱分享的老师", text(a, R.id.tv_introduction));
        assertEquals("ID：10001", text(a, R.id.tv_user_id));
        // the white texts stand on the dark background, which spans the header
        assertEquals(mine(a, R.id.ll_header).getHeight(), mine(a, R.id.iv_top_bg).getHeight());
        assertEquals("0", text(a, R.id.tv_follow));
        // The seeded account has one fan, which matches the one row in its fans list later on.
        assertEquals("1", text(a, R.id.tv_fans));
        assertEquals("0小兔币", text(a, R.id.tv_wallet_money));
        assertEquals("开通享特权", text(a, R.id.tv_show_member));
        // Not a member, so the top VIP bar stays hidden.
        assertEquals(false, shown(a, R.id.rl_top_vip));
        // two unread system notices in the seed
        assertEquals(true, shown(a, R.id.iv_message_red));

        // The clipboard gets the bare ID, without the prefix shown on screen: 10001, not ID：10001.
        tap(a, R.id.tv_copy_id);
        assertEquals("已复制", toast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10001", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // a member (a month paid) with no messages; a notice arrives while the home tab shows
        paidOrder("13800000002", "pay/wxMember", "1");
        assertEquals(MAIN, login("13800000002", PWD));
        a = mineTab();
        // The expiry is today plus one month as an ISO date. Because plusMonths clamps to the
        // month's end, a start on 31 January expires on the last day of February.
        assertEquals(LocalDate.now().plusMonths(1) + "到期", text(a, R.id.tv_show_member));
        assertEquals(true, shown(a, R.id.rl_top_vip));
        assertEquals(false, shown(a, R.id.iv_message_red));
        // Leaving the tab and coming back is what makes it read the user again, so the notice
        // added in between must turn the mark on.
        click(a, R.id.tv_tab_home);
        // Addressed to 10002, the second account's ID.
        server.addMessage("10002", 1, "会员提醒", "您的会员已开通", null, null);
        click(a, R.id.tv_tab_mine);
        assertEquals(true, shown(a, R.id.iv_message_red));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        loggedIn();
        Activity a = mineTab();
        // Each pair is an entry's view id and the screen it must open, checked only by class name.
        Object[][] entries = {
                {R.id.rl_top_vip, MemberActivity.class},
                {R.id.rl_open_vip, MemberActivity.class},
                {R.id.iv_setting, SettingActivity.class},
                {R.id.rl_message, MessageActivity.class},
                {R.id.ll_manage, ContentManageActivity.class},
                {R.id.tv_feed, FeedbackActivity.class},
                {R.id.tv_live, ReleaseActivity.class},
                {R.id.tv_study, MineStudyActivity.class},
                {R.id.ll_collect, MineCollectActivity.class},
        };
        // nextStarted is read after each tap, so every entry is matched to its own screen and not
        // to one started earlier.
        for (Object[] e : entries) {
            tap(a, (Integer) e[0]);
            assertEquals(((Class<?>) e[1]).getName(), nextStarted(a));
        }
        tap(a, R.id.ll_wallet);
        // The wallet screen is actually built, so its own total can be checked against the tab's
        // 0.
        MyMoneyActivity wallet = follow(a);
        assertEquals("0", ((TextView) wallet.findViewById(R.id.tv_all_money)).getText().toString());
        // own follows and fans, titled as the user's own
        tap(a, R.id.ll_follow);
        Intent follow = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FollowActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("10001", follow.getStringExtra("userId"));
        assertEquals(false, follow.hasExtra("otherUser"));
        tap(a, R.id.ll_fans);
        Activity fans = follow(a);
        assertEquals(MineFansActivity.class, fans.getClass());
        RecyclerView rv = fans.findViewById(R.id.rv_view);
        // One fan, the same count the tab showed.
        assertEquals(1, rv.getAdapter().getItemCount());
        // customer service: the chat with the configured service account
        tap(a, R.id.tv_service);
        Intent chat = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10000", chat.getStringExtra("chatId"));
        assertEquals("黑兔客服", chat.getStringExtra("chatName"));
        // verification: the seed's verified state, and the form for a user who never asked
        tap(a, R.id.tv_certification);
        Activity state = follow(a);
        assertEquals(VerifiedStateActivity.class, state.getClass());
        assertEquals("已实名", ((TextView) state.findViewById(R.id.tv_show_state)).getText().toString());
        assertEquals(MAIN, login("13800000005", PWD));
        a = mineTab();
        tap(a, R.id.tv_certification);
        assertEquals(VerifiedActivity.class.getName(), nextStarted(a));
    }

    @Test
    public void afterLogoutTheTabShowsNoAccountAndAfterAnotherLoginOnlyTheNewOne() {
        loggedIn();
        // The controller is kept so the main screen's lifecycle can be driven around the settings
        // and login screens.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Activity a = main.get();
        click(a, R.id.tv_tab_mine);
        tap(a, R.id.iv_setting);
        // Paused and stopped before settings is built, as when another screen covers the main one.
        main.pause().stop();
        Activity settings = follow(a);
        click(settings, R.id.tv_loginout);
        confirmDialog();
        // back from the login screen
        main.restart().resume();
        idle();
        // After logout both fields are empty strings, with no ID prefix left in the user-id field.
        assertEquals("", text(a, R.id.tv_name));
        assertEquals("", text(a, R.id.tv_user_id));
        assertEquals(false, shown(a, R.id.iv_message_red));

        main.pause().stop();
        // Another login happens while the main screen is stopped, and it is then brought back the
        // same way.
        assertEquals(MAIN, login("13800000002", PWD));
        main.restart().resume();
        idle();
        assertEquals("ID：10002", text(a, R.id.tv_user_id));
        tap(a, R.id.ll_follow);
        // The follow entry now carries the new account's id, so nothing of 10001 survives.
        assertEquals("10002", Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void loggedOutTheTabAsksNothingAndEntriesGoToLogin() {
        // No login in this case, so the tab starts with no account.
        Activity a = mineTab();
        assertEquals("", text(a, R.id.tv_name));
        tap(a, R.id.ll_wallet);
        // Entries that need an account open the login screen instead.
        assertEquals(LoginActivity.class.getName(), nextStarted(a));
        tap(a, R.id.tv_service);
        assertEquals(LoginActivity.class.getName(), nextStarted(a));
    }
}
