/*
 * Tests OtherUserActivity, the profile of the user named by a "userId" extra. It covers the
 * header, the user's posts, following and unfollowing, the live badge, a user that fails to load,
 * and the fans and follow lists reached from the profile. profile builds the screen and idles.
 * next checks that the screen a tap started has the expected class and builds it from the started
 * intent. After a change, counts and lists are checked again on fresh screens, so they show what
 * was saved.
 */
package com.ixvera.blackrabbit.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.blackrabbit.MainActivity;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.activity.OtherUserActivity;
import com.ixvera.blackrabbit.ui.mine.activity.FollowActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MineFansActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class OtherUserTest extends PostsTest {

    private static Activity profile(String userId) {
        Activity a = Robolectric.buildActivity(OtherUserActivity.class, new Intent().putExtra("userId", userId)).setup().get();
        idle();
        return a;
    }

    private static Activity next(Activity from, Class<? extends Activity> screen) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // A wrong screen fails here, with the two class names compared.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return a;
    }

    @Test
    public void aProfileShowsTheUserAndTheirPostsAndIsUnfollowedAndFollowedAgain() {
        signIn(RABBIT);
        Activity a = profile("10001");
        assertEquals("小兔老师", text(a, R.id.tv_name));
        assertEquals("ID：10001", text(a, R.id.tv_user_id));
        assertEquals("热爱分享的老师", text(a, R.id.tv_introduction));
        assertEquals("1", text(a, R.id.tv_fans));
        assertEquals(Arrays.asList("一分钟学会时间管理。", "周末整理的学习笔记，欢迎一起交流。"),
                texts(a.findViewById(R.id.rv_view), R.id.tv_title));

        // The signed-in user already follows 10001, so the button offers to unfollow.
        assertEquals("取消关注", text(a, R.id.tv_follow_state));
        click(a, R.id.tv_follow_state);
        // Unfollowing asks for confirmation, but following again below needs no dialog.
        confirmDialog();
        assertEquals("关注", text(a, R.id.tv_follow_state));
        // The fan count drops from 1 to 0.
        assertEquals("0", text(a, R.id.tv_fans));
        click(a, R.id.tv_follow_state);
        assertEquals("取消关注", text(a, R.id.tv_follow_state));

        click(a, R.id.ll_fans);
        Activity fans = next(a, MineFansActivity.class);
        // After following again, the fans list holds only 小白兔.
        assertEquals(Collections.singletonList("小白兔"), texts(fans.findViewById(R.id.rv_view), R.id.tv_name));
    }

    @Test
    public void aUserWhoIsLiveShowsTheLiveBadgeOnTheProfileAndOnTheirPostsInTheFeed() {
        // Logs in through the API as the teacher to create a live room and start it without the
        // UI.
        String token = call("user/login", null, "mobile", TEACHER, "password", "abc123").getAsJsonObject("data").get("token").getAsString();
        String room = call("live/createLive", token, "theme", "晚间直播", "liveTypeId", "1", "thumb", "")
                .getAsJsonObject("data").get("id").getAsString();
        // startLive takes the room id that createLive returned.
        call("live/startLive", token, "liveId", room);
        signIn(RABBIT);
        // 10001 is now live and 10005 is not.
        assertEquals(View.VISIBLE, profile("10001").findViewById(R.id.tv_live_state).getVisibility());
        assertEquals(View.GONE, profile("10005").findViewById(R.id.tv_live_state).getVisibility());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // the 学习 tab: 小白兔's video, then 小兔老师's
        RecyclerView feed = feedPage(main, 0, 1).getView().findViewById(R.id.rv_view);
        // The badge follows the post's author: GONE on 小白兔's video and VISIBLE on 小兔老师's post.
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), Arrays.asList(badge(feed, 0), badge(feed, 1)));
    }

    @Test
    public void aProfileThatFailedToLoadTakesTapsOnFollowMessageAndMore() {
        signIn(RABBIT);
        // The user does not exist, so the toast shows and the screen stays open with nothing
        // loaded.
        Activity a = profile("99999");
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // Clears the starts queued during setup, so only the three taps are checked.
        Shadows.shadowOf(a).clearNextStartedActivities();
        click(a, R.id.tv_follow_state);
        click(a, R.id.tv_message);
        click(a, R.id.iv_more);
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    private static int badge(RecyclerView list, int pos) {
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tv_live_state).getVisibility();
    }

    @Test
    public void myFollowListUnfollowsAfterConfirmingAndILeaveTheirFans() {
        signIn(RABBIT);
        Activity own = profile("10005");
        // Profile 10005 hides the follow button with INVISIBLE, which keeps its space.
        assertEquals(View.INVISIBLE, own.findViewById(R.id.tv_follow_state).getVisibility());
        click(own, R.id.ll_follow);
        Activity follows = next(own, FollowActivity.class);
        assertEquals(Collections.singletonList("小兔老师"), texts(follows.findViewById(R.id.rv_view), R.id.tv_name));
        // Unfollows from the row, and confirmDialog answers the dialog it raises.
        clickInRow(follows.findViewById(R.id.rv_view), 0, R.id.tv_follow);
        confirmDialog();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // With the only followed user gone, the list shows its empty layout.
        assertEquals(View.VISIBLE, follows.findViewById(R.id.empty_layout).getVisibility());

        Activity teacher = profile("10001");
        // Leaving the teacher's fans drops the count to 0, and the fans list shows empty.
        assertEquals("0", text(teacher, R.id.tv_fans));
        click(teacher, R.id.ll_fans);
        assertEquals(View.VISIBLE, next(teacher, MineFansActivity.class).findViewById(R.id.empty_layout).getVisibility());
    }
}
