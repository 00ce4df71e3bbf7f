/*
 * Tests the message screens: the message centre with its unread badges, the comment and system
 * message lists, the logged-out case, and a chat opened from the conversation list. It also holds
 * static helpers used by the other screen tests. logIn goes through the real login screen, and
 * loadMore and loadMoreOf fire a SmartRefreshLayout's load-more listener directly instead of
 * simulating a drag. Users and messages are added through the server helper before a screen opens.
 * Screens started by a tap are built from the intent that the tap queued.
 */
package com.ixvera.blackrabbit.ui.home;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.AppTest;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.activity.MessageActivity;
import com.ixvera.blackrabbit.ui.home.activity.MessageCommentActivity;
import com.ixvera.blackrabbit.ui.home.activity.SystemMessagesActivity;
import com.ixvera.blackrabbit.ui.login.activity.LoginActivity;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.StandInCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends AppTest {

    /** Logs in through the login screen (account stored, IM logged in). */
    static void logIn(String mobile) {
        // Stores isFirst as "true" through SPUtils before the login screen is built.
        SPUtils.getInstance().put(AppApplication.getInstance(), "isFirst", "true");
        AppApplication.getInstance().initSDK();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.edt_phone, mobile);
        type(a, R.id.edt_pwd, "abc123");
        click(a, R.id.tv_sure);
        // A successful login starts MainActivity, and any other next screen fails here.
        assertEquals("com.ixvera.blackrabbit.MainActivity", nextStarted(a));
    }

    /** Pulls up for the next page: the layout's load-more listener, as a drag past the end calls it. */
    static void loadMore(Activity a, int id) throws Exception {
        loadMoreOf(a.findViewById(id));
    }

    static void loadMoreOf(SmartRefreshLayout layout) throws Exception {
        // getDeclaredField only finds fields declared on the exact class given, so the field is
        // looked up on com.scwang.smart.refresh.layout.SmartRefreshLayout. setAccessible lets it
        // be read from outside that class.
        Field f = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        // Idles so the page request the listener started has answered before the caller checks
        // counts.
        idle();
    }

    @Test
    public void systemMessagesArePagedNewestFirstAndAResumeDoesNotRepeatAPage() throws Exception {
        logIn("13800000001");
        for (int i = 1; i <= 10; i++) {
            // Ten system messages of type 1 for user 10001, added after login.
            server.addMessage("10001", 1, "通知" + i, "内容" + i, null, null);
        }
        ActivityController<SystemMessagesActivity> c = Robolectric.buildActivity(SystemMessagesActivity.class).setup();
        idle();
        RecyclerView list = c.get().findViewById(R.id.rlv_messages_list);
        assertEquals(10, list.getAdapter().getItemCount());
        // A measure and layout make the rows exist as children, so getChildAt(0) is the top row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // 通知10 was added last and heads the list, so it is newest first.
        assertEquals("通知10", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        loadMore(c.get(), R.id.refresh_layout);
        // Page two adds the 2 remaining messages, giving 12.
        assertEquals(12, list.getAdapter().getItemCount());

        c.pause().resume();
        idle();
        // The resume reloads page one instead of fetching a further page, so the list returns to
        // 10.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1000 by 3000 measure followed by a layout makes the list bind the holder for
        // position, which would otherwise be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity a) {
        // Idles first so a start queued by a click has happened.
        idle();
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void theMessageCentreShowsUnreadCountsThatDropOnceTheMessagesAreRead() {
        String fan = server.addUser("13900000002", "abc123");
        // One comment message of type 3, on post 1 from the new user, to 10001.
        server.addMessage("10001", 3, "评论了你的动态", "拍得真好", "1", fan);
        logIn("13800000001");
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class).setup();
        idle();
        MessageActivity m = c.get();
        assertEquals(View.VISIBLE, m.findViewById(R.id.tv_red_point).getVisibility());
        assertEquals("1", text(m, R.id.tv_red_point));
        assertEquals("拍得真好", text(m, R.id.tv_message));
        // One unread comment is shown, and tv_red_point1 shows 2 unread system messages.
        assertEquals("2", text(m, R.id.tv_red_point1));
        assertEquals("社区公约", text(m, R.id.tv_system));

        click(m, R.id.ll_item1);
        Activity comments = Robolectric.buildActivity(MessageCommentActivity.class, started(m)).setup().get();
        idle();
        assertEquals("评论", text(comments, R.id.center_title));
        View r = row(comments.findViewById(R.id.rv_view), 0);
        assertEquals("用户0002", ((TextView) r.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("拍得真好", ((TextView) r.findViewById(R.id.tv_content)).getText().toString());
        // A tap on the row opens the post, and a tap on the avatar riv_view opens the commenter's
        // profile.
        r.performClick();
        Intent post = started(comments);
        assertEquals("1", post.getStringExtra("dynamicId"));
        assertTrue(post.getComponent().getClassName().endsWith("DynamicDetailsActivity"));
        r.findViewById(R.id.riv_view).performClick();
        Intent profile = started(comments);
        assertEquals(fan, profile.getStringExtra("userId"));
        assertTrue(profile.getComponent().getClassName().endsWith("OtherUserActivity"));

        // Resuming after the comments were read hides the comment badge. The system badge stays
        // until the system list has been opened.
        c.pause().resume();
        idle();
        assertEquals(View.GONE, m.findViewById(R.id.tv_red_point).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.tv_red_point1).getVisibility());
        click(m, R.id.ll_item2);
        Robolectric.buildActivity(SystemMessagesActivity.class, started(m)).setup();
        idle();
        c.pause().resume();
        idle();
        assertEquals(View.GONE, m.findViewById(R.id.tv_red_point1).getVisibility());
    }

    @Test
    public void aLoggedOutUserIsToldToLogIn() {
        // Nobody logs in before the screen opens, so it shows the login toast.
        Robolectric.buildActivity(MessageActivity.class).setup();
        idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChatMessageShowsInTheOthersConversationListAndIsReadInTheChat() {
        StandInCloud.reset();
        String fan = server.addUser("13900000002", "abc123");
        logIn("13900000002");
        // While logged in as the fan, sends a C2C text to 10001.
        V2TIMManager.getInstance().sendC2CTextMessage("老师好，想报名摄影课", "10001", null);
        idle();

        // Switches to 10001, whose conversation list is expected to hold the fan's chat.
        logIn("13800000001");
        MessageActivity m = Robolectric.buildActivity(MessageActivity.class).setup().get();
        idle();
        // The conversation list's RecyclerView is the first child of conversation_layout.
        RecyclerView list = (RecyclerView) ((ViewGroup) m.findViewById(R.id.conversation_layout)).getChildAt(0);
        row(list, 0).performClick();
        Intent chat = started(m);
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        // chatId is the fan's user id that addUser returned.
        assertEquals(fan, chat.getStringExtra("chatId"));
    }
}
