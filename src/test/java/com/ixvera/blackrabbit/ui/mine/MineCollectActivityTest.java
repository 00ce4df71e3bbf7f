/*
 * Covers the collection screens. Posts are collected through the post detail screen and a course
 * through its own detail screen. The tabbed collection screen then lists each on its own tab,
 * opens their details, and shows a tab's empty view once its only item is uncollected after a
 * confirm. Another case collects enough posts through server calls to need a second page, fails
 * the first load-more while offline, and expects the next load-more to fetch the missing item. The
 * last case checks which screen and extras a collected video post and its author's avatar open.
 * Each case adds its own user so collections don't mix.
 */
package com.ixvera.blackrabbit.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.AppTest;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.course.CourseDetailsActivityTest;
import com.ixvera.blackrabbit.ui.course.activity.CourseDetailsActivity;
import com.ixvera.blackrabbit.ui.home.activity.DynamicDetailsActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MineCollectActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MineDynamicCollectActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MineCollectActivityTest extends AppTest {

    /**
     * Collects as a user would: opens the post's detail screen by its id and taps collect there.
     */
    private static void collectPost(String id) {
        Activity a = Robolectric.buildActivity(DynamicDetailsActivity.class, new Intent().putExtra("dynamicId", id)).setup().get();
        idle();
        click(a, R.id.ll_collect);
    }

    /** The page of tab i: its rows' root views by position. */
    private static View row(FragmentActivity a, int tab, int pos) {
        // Takes the fragment by its index in the manager, which relies on that order matching the
        // tabs. The list is not laid out here, so the row must already be bound.
        RecyclerView list = a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv_view);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void confirm() {
        // Confirms the latest dialog, which is the one the uncollect click raised.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        idle();
    }

    @Test
    public void collectedPostsAndCoursesAreListedAndUncollectedFromTheList() {
        server.addUser("13912340006", "abc123");
        CourseDetailsActivityTest.logIn("13912340006");
        collectPost("1");
        // The course with cid 2 is the one the course tab later lists and opens. right_title
        // collects it.
        Activity course = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent().putExtra("cid", "2")).setup().get();
        idle();
        click(course, R.id.right_title);

        FragmentActivity a = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        idle();
        // Tab 0 holds the posts and tab 1 the courses.
        View post = row(a, 0, 0);
        assertEquals("周末整理的学习笔记，欢迎一起交流。", ((TextView) post.findViewById(R.id.tv_title)).getText().toString());
        post.performClick();
        idle();
        // Tapping the row opens the post details with the same id the post was collected by.
        Intent details = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("dynamicId"));
        post.findViewById(R.id.iv_collect).performClick();
        confirm();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        // Uncollecting the only post leaves tab 0 empty, so its empty view shows.
        assertEquals(View.VISIBLE, a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.empty_layout).getVisibility());

        View courseRow = row(a, 1, 0);
        assertEquals("手机剪辑入门", ((TextView) courseRow.findViewById(R.id.tv_title)).getText().toString());
        // The course opens through ll_item, not through the row's root view.
        courseRow.findViewById(R.id.ll_item).performClick();
        Intent opened = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("cid"));
        courseRow.findViewById(R.id.iv_collect).performClick();
        confirm();
        assertEquals(View.VISIBLE, a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void aLoadMoreThatFailsOnANetworkErrorIsAskedForAgainByTheNext() {
        server.addUser("13912340008", "abc123");
        CourseDetailsActivityTest.logIn("13912340008");
        String token = AppApplication.getInstance().userInfo.getToken();
        // Six new posts are released through the same call. reviewNow runs before the collect
        // loop, which walks whatever posts the server then lists. The asserts expect ten on the
        // first page and eleven after one more page.
        for (int i = 1; i <= 6; i++) {
            call("user/dynamic/releaseDynamic", token, "dynamicContent", "新动态" + i, "dynamicTypeIds", "1", "imgUrl", "files/a.png");
        }
        server.reviewNow();
        for (JsonObject p : server.posts()) {
            call("user/dynamic/collectionDynamic", token, "dynamicId", p.get("id").getAsString());
        }
        Activity a = Robolectric.buildActivity(MineDynamicCollectActivity.class).setup().get();
        idle();
        RecyclerView list = a.findViewById(R.id.rv_view);
        SmartRefreshLayout refresh = a.findViewById(R.id.sl_view);
        // The first page is full at ten items, so a second page is needed.
        assertEquals(10, list.getAdapter().getItemCount());
        offline();
        refresh.autoLoadMore();
        // Moving the main looper's clock three seconds lets the layout's delayed steps and the
        // failing request finish before the toast is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        idle();
        // The network comes back before the assert, so a failed assert cannot leave the test
        // offline.
        online();
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // The next load-more must ask for the same page again. If the failed attempt had moved the
        // page on, this one would ask past the data and the count would stay at 10.
        refresh.autoLoadMore();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        idle();
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void theCollectedPostsScreenOpensAVideoPostInTheVideoFeedAndTheAuthorsProfile() {
        server.addUser("13912340007", "abc123");
        CourseDetailsActivityTest.logIn("13912340007");
        // Posts 1 and 4 are collected in that order. The row at position 0 turns out to be post 4,
        // so the latest collection is listed first.
        collectPost("1");
        collectPost("4");
        Activity a = Robolectric.buildActivity(MineDynamicCollectActivity.class).setup().get();
        idle();
        RecyclerView list = a.findViewById(R.id.rv_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("com.ixvera.blackrabbit.ui.home.activity.DynamicVideoActivity", video.getComponent().getClassName());
        // The video feed gets source 5 and the post's id as mId.
        assertEquals("5", video.getStringExtra("source"));
        assertEquals("4", video.getStringExtra("mId"));
        // Row 1 is post 1, and its avatar opens the profile of its author, 10001.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.riv_head).performClick();
        assertEquals("10001", Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("userId"));
    }
}
