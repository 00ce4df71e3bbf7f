/*
 * Drives the post details screen under Robolectric through helpers inherited from PostsTest. It
 * opens DynamicDetailsActivity by its "dynamicId" extra and reads its views after each idle. Most
 * tests act on one screen and then build a fresh screen for the same id, so the assertions check
 * what was saved rather than what the first screen held in memory. The tests cover collecting,
 * following, commenting and replying, comment paging, who may delete a comment, and a post id that
 * fails to load.
 */
package com.ixvera.blackrabbit.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.banner.SimpleImageBanner;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.activity.DynamicDetailsActivity;
import com.ixvera.blackrabbit.ui.home.adapter.DynamicCommitOneAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class DynamicDetailsTest extends PostsTest {

    /**
     * Builds and sets up the screen, then idles so the requests started during setup have answered
     * before any view is read.
     */
    private Activity open(String dynamicId) {
        Intent intent = new Intent().putExtra("dynamicId", dynamicId);
        Activity a = Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup().get();
        idle();
        return a;
    }

    @Test
    public void aPostShowsAndItsCollectFollowCommentAndReplyAreKept() {
        signIn(RABBIT);
        Activity a = open("1");
        assertEquals("小兔老师", text(a, R.id.tv_name));
        assertEquals("周末整理的学习笔记，欢迎一起交流。", text(a, R.id.tv_content));
        // the post's two pictures in the banner
        assertEquals(2, ((SimpleImageBanner) a.findViewById(R.id.banner)).getCount());
        // Post 1 starts with one comment.
        assertEquals("评论 （1）", text(a, R.id.tv_ping_total));
        assertEquals(Arrays.asList("笔记很有用，谢谢分享！"), texts(a.findViewById(R.id.rv_view), R.id.tv_content));

        click(a, R.id.ll_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(a, R.id.tv_collect_count));
        // The follow button starts as 取消关注, so the signed-in user already follows the author, and
        // the click flips it to 关注.
        assertEquals("取消关注", text(a, R.id.tv_follow));
        click(a, R.id.tv_follow);
        assertEquals("关注", text(a, R.id.tv_follow));

        click(a, R.id.et_content);
        sendInPopup("写得真好");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Row 1 holds the older comment, because the comment just sent is listed first.
        clickInRow(a.findViewById(R.id.rv_view), 1, R.id.tv_reply);
        sendInPopup("自己顶一下");

        // a fresh screen shows what the backend replacement kept
        Activity again = open("1");
        // The one seeded comment, plus the new comment and the reply, gives 3, so a reply counts
        // like a comment.
        assertEquals("评论 （3）", text(again, R.id.tv_ping_total));
        assertEquals("关注", text(again, R.id.tv_follow));
        assertEquals("3", text(again, R.id.tv_collect_count));
        assertEquals(Arrays.asList("写得真好", "笔记很有用，谢谢分享！", "回复 小白兔：自己顶一下"),
                texts(again.findViewById(R.id.rv_view), R.id.tv_content));
    }

    @Test
    public void anEmptyCommentIsRefusedAndMoreCommentsLoadPageByPage() throws Exception {
        signIn(RABBIT);
        Activity a = open("1");
        click(a, R.id.et_content);
        // An empty text is refused with a toast and is not saved. That is why the ten sends below
        // bring the count to 11, not 12.
        sendInPopup("");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        for (int i = 1; i <= 10; i++) {
            click(a, R.id.et_content);
            sendInPopup("评论" + i);
        }
        a = open("1");
        RecyclerView comments = a.findViewById(R.id.rv_view);
        assertEquals("评论 （11）", text(a, R.id.tv_ping_total));
        // The first page holds 10 of the 11 comments, and the load-more fetches the last one.
        assertEquals(10, comments.getAdapter().getItemCount());
        MessageTest.loadMoreOf(a.findViewById(R.id.sl_view));
        assertEquals(11, comments.getAdapter().getItemCount());
        // Index 10 is the seeded comment, so the oldest comes last and the list is newest first.
        assertEquals("笔记很有用，谢谢分享！", ((DynamicCommitOneAdapter) comments.getAdapter()).getData().get(10).getContent());
    }

    private static void deleteFirstComment(Activity a) {
        ((RecyclerView) a.findViewById(R.id.rv_view)).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirmDialog();
    }

    @Test
    public void onlyTheCommentsAuthorOrThePostsAuthorDeletesAComment() throws Exception {
        // A fresh account that has written no comment on post 1 is refused.
        server.addUser("13900000009", "abc123");
        signIn("13900000009");
        Activity a = open("1");
        deleteFirstComment(a);
        assertEquals("只能删除自己的评论", ShadowToast.getTextOfLatestToast());
        assertEquals("评论 （1）", text(a, R.id.tv_ping_total));

        // The teacher account succeeds where the fresh account failed. The count drops from 1 to 0
        // and the empty layout shows.
        signIn(TEACHER);
        a = open("1");
        deleteFirstComment(a);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("评论 （0）", text(a, R.id.tv_ping_total));
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_layout).getVisibility());
        // the deleted comment does not come back with the next page
        MessageTest.loadMoreOf(a.findViewById(R.id.sl_view));
        assertEquals(Arrays.asList(), texts(a.findViewById(R.id.rv_view), R.id.tv_content));
    }

    @Test
    public void aPostThatFailedToLoadTakesTapsOnItsAuthorFollowAndShare() {
        signIn(RABBIT);
        Activity a = open("999");
        // Clears the starts queued during setup, so the assertion sees only what the three taps
        // start.
        Shadows.shadowOf(a).clearNextStartedActivities();
        click(a, R.id.riv_head);
        click(a, R.id.tv_follow);
        click(a, R.id.ll_shape);
        assertNull(nextStarted(a));
    }
}
