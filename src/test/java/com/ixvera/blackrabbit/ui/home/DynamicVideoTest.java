/*
 * Drives the video feed, DynamicVideoActivity, which opens when a video post in the home 学习 tab is
 * tapped and shows one post per vertical ViewPager2 page. The tests collect, comment, reply, share
 * and report on a page through views found in that page's holder. They also open the comment popup
 * window and the input dialog it raises, and swipe between pages with a fake drag. Load-more is
 * fired through MessageTest.loadMoreOf, and one test points the server URL at a dead port so that
 * a page request fails. The popup's content view is taken from Robolectric's latest popup window
 * and is read again after the popup is dismissed and reopened.
 */
package com.ixvera.blackrabbit.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvera.blackrabbit.MainActivity;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AppConfig;
import com.ixvera.blackrabbit.ui.home.activity.DynamicVideoActivity;
import com.ixvera.blackrabbit.ui.live.activity.ReportActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class DynamicVideoTest extends PostsTest {

    /** The view with this id on the video page at pos. */
    private static TextView onPage(Activity a, int pos, int id) {
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child, so the
        // holder at pos gives that page's views. The page must already be bound, or the holder is
        // null.
        RecyclerView pages = (RecyclerView) ((ViewPager2) a.findViewById(R.id.vp_video)).getChildAt(0);
        return pages.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    @Test
    public void aVideoPostOpensTheVideoFeedWhereItIsCollectedCommentedAndSwipedOn() throws Exception {
        Activity a = openVideoFeed();
        assertEquals("@小白兔", onPage(a, 0, R.id.tv_name).getText().toString());

        onPage(a, 0, R.id.tv_collect).performClick();
        idle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The collect count on this page rises from 0 to 1.
        assertEquals("1", onPage(a, 0, R.id.tv_collect).getText().toString());

        onPage(a, 0, R.id.tv_message).performClick();
        idle();
        View popup = Shadows.shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        // tv_send in the popup opens the input dialog whose field and confirm button are used
        // next.
        popup.findViewById(R.id.tv_send).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message)).setText("学到了");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_btn).performClick();
        idle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The popup's total becomes 评论1, with the new comment at the top of its list.
        assertEquals("评论1", ((TextView) popup.findViewById(R.id.tv_show_count)).getText().toString());
        assertEquals("学到了", texts(popup.findViewById(R.id.rl_comments), R.id.tv_content).get(0));

        // Advances this post's comment paging before the popup closes. The checks after the swipe
        // depend on that paging having moved on.
        MessageTest.loadMoreOf(popup.findViewById(R.id.srl_comments));
        popup.findViewById(R.id.iv_dismiss).performClick();

        swipe(a);
        // After the swipe, page 1 is bound and shows the second post of the 学习 tab.
        assertEquals("@小兔老师", onPage(a, 1, R.id.tv_name).getText().toString());
        // the popup shows this post's comments (none) from page 1, not the last post's page 2
        onPage(a, 1, R.id.tv_message).performClick();
        idle();
        assertEquals("评论0", ((TextView) popup.findViewById(R.id.tv_show_count)).getText().toString());
        assertEquals(Collections.emptyList(), texts(popup.findViewById(R.id.rl_comments), R.id.tv_content));
        // nor does the next page bring the last post's comments back
        MessageTest.loadMoreOf(popup.findViewById(R.id.srl_comments));
        assertEquals(Collections.emptyList(), texts(popup.findViewById(R.id.rl_comments), R.id.tv_content));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgainByTheNext() throws Exception {
        // Logs in through the API as the teacher to get a token, so posts can be released without
        // the UI.
        String token = call("user/login", null, "mobile", TEACHER, "password", "abc123").getAsJsonObject("data")
                .get("token").getAsString();
        for (int i = 1; i <= 11; i++) {
            // Eleven videos in type 1, all with the same video file.
            call("user/dynamic/releaseDynamic", token, "dynamicContent", "视频" + i, "dynamicTypeIds", "1", "videoUrl", "files/v.mp4");
        }
        // server.reviewNow() runs before the feed opens, and the counts below depend on it.
        server.reviewNow();
        Activity a = openVideoFeed();
        RecyclerView.Adapter<?> videos = ((ViewPager2) a.findViewById(R.id.vp_video)).getAdapter();
        // the opened video and the first 10 of the 12 others in 学习
        assertEquals(11, videos.getItemCount());
        System.setProperty(AppConfig.SERVER_URL_PROPERTY, "http://127.0.0.1:1/"); // no server there
        // This request fails. If the failed page were taken as loaded, the next call would skip
        // it.
        MessageTest.loadMoreOf(a.findViewById(R.id.sl_view));
        System.setProperty(AppConfig.SERVER_URL_PROPERTY, server.url());
        MessageTest.loadMoreOf(a.findViewById(R.id.sl_view));
        // The first load showed the opened video and 10 of the 12 others. The retried page adds
        // the 2 that remain: 11 + 2 = 13.
        assertEquals(13, videos.getItemCount());
    }

    /** Signed in as 小兔老师: the 学习 tab's newest post, 小白兔's video, opens the video feed. */
    private Activity openVideoFeed() {
        signIn(TEACHER);
        // Builds MainActivity and idles so the home feed pages have loaded before a row is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // feedPage(main, 0, 1) is the 学习 tab. Tapping ll_item in row 0 queues the video screen,
        // and that intent is used to build it.
        clickInRow(feedPage(main, 0, 1).getView().findViewById(R.id.rv_view), 0, R.id.ll_item);
        Activity a = Robolectric.buildActivity(DynamicVideoActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return a;
    }

    /** A swipe up to the next video. */
    private static void swipe(Activity a) {
        ViewPager2 pager = a.findViewById(R.id.vp_video);
        pager.beginFakeDrag();
        // A negative offset moves toward the next page. Dragging 0.6 of the height goes past
        // halfway, so the pager settles on the next page instead of snapping back.
        pager.fakeDragBy(-pager.getHeight() * 0.6f);
        pager.endFakeDrag();
        // Moving the clock on by one second lets the settle finish before the new page is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        idle();
    }

    @Test
    public void theShownVideoIsSharedAndReported() {
        Activity a = openVideoFeed();
        swipe(a);
        onPage(a, 1, R.id.tv_share).performClick();
        View sheet = Shadows.shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.tv_share_wx).performClick();
        idle();
        assertEquals("暂未安装微信", ShadowToast.getTextOfLatestToast());
        onPage(a, 1, R.id.tv_share).performClick();
        sheet.findViewById(R.id.tv_report).performClick();
        idle(); // ButterKnife takes clicks again once the looper has run
        // The report option starts ReportActivity with the shown post's details in its extras.
        Intent report = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // a post report (type 1) against the shown video's author, 小兔老师
        assertEquals(1, report.getIntExtra("type", -1));
        assertEquals("10001", report.getStringExtra("userId"));
    }

    /** Sends text through the comment dialog (after tv_send or a tap on a comment). */
    private static void sendInDialog(String text) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message)).setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_btn).performClick();
        idle();
    }

    @Test
    public void theCommentPopupRefusesAnEmptyCommentRepliesToRepliesAndForgetsACancelledReply() {
        Activity a = openVideoFeed();
        onPage(a, 0, R.id.tv_message).performClick();
        idle();
        View popup = Shadows.shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView comments = popup.findViewById(R.id.rl_comments);
        popup.findViewById(R.id.tv_send).performClick();
        sendInDialog("");
        // The popup's empty-text toast reads 请输入评价内容, which differs from the details screen's
        // 请输入评论内容.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        sendInDialog("第一条");

        // a reply begun on the comment and cancelled; the next comment is a comment on the post
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // tv_send ignores a second tap within a second
        popup.findViewById(R.id.tv_send).performClick();
        idle();
        sendInDialog("第二条");
        // Newest first: 第二条 sits above 第一条 at the top level.
        assertEquals(Arrays.asList("第二条", "第一条"), texts(comments, R.id.tv_content));

        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        sendInDialog("回复一");
        // Each comment row holds its own replies in a nested rv_view, and row 0 is 第二条.
        RecyclerView replies = comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_view);
        // Replying from a reply's tv_reply still adds to the same thread, listed after 回复一.
        clickInRow(replies, 0, R.id.tv_reply);
        sendInDialog("回复二");
        assertEquals(Arrays.asList("第二条", "回复 小兔老师：回复一", "回复 小兔老师：回复二"),
                texts(comments, R.id.tv_content).subList(0, 3));
        // Two comments and two replies make 4, so replies count toward the popup's total.
        assertEquals("评论4", ((TextView) popup.findViewById(R.id.tv_show_count)).getText().toString());
    }
}
