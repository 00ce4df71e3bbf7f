/*
 * Checks the home tab of MainActivity. It covers the top tabs, the type tabs of the 推荐 page, the
 * 热门 list ordered by views, the 同城 page filtered by city, and paging of a feed. Feed pages are
 * reached through feedPage(main, page, tab), and their rows are read by view id after idle. Views
 * are counted by opening DynamicDetailsActivity directly, and the paging test first releases posts
 * through the API.
 */
package com.ixvera.blackrabbit.ui.home;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.MainActivity;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.activity.DynamicDetailsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class HomeFeedTest extends PostsTest {

    @Test
    @Config(qualifiers = "h640dp")
    public void theHomeTabListsThePublishedPostsOfBothUsersHottestFirst() {
        signIn(TEACHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Passing View.NO_ID makes texts read the tab labels themselves.
        assertEquals(Arrays.asList("推荐", "同城"), texts(main.findViewById(R.id.tl_home), View.NO_ID));
        assertEquals(Arrays.asList("热门", "学习", "生活", "职场", "兴趣"), texts(main.findViewById(R.id.xTablayout), View.NO_ID));
        // The 热门 list is ordered by views, highest first.
        assertEquals(Arrays.asList("今天在外滩拍到的晚霞。", "周末整理的学习笔记，欢迎一起交流。", "周末骑行，沿江看风景。",
                "一分钟学会时间管理。"),
                texts(feedPage(main, 0, 0).getView(), R.id.tv_title));
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void openingAPostCountsViewsAndTheHottestListFollowsThem() {
        signIn(TEACHER);
        for (int i = 0; i < 2; i++) {
            // Opens post 5 twice without keeping the screens, since only the views the server
            // counts matter.
            Robolectric.buildActivity(DynamicDetailsActivity.class, new Intent().putExtra("dynamicId", "5")).setup();
            idle();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // each opening asks for the post three times (created, resumed, comments loaded): 8 + 6 views
        View hot = feedPage(main, 0, 0).getView();
        assertEquals(Arrays.asList("今天在外滩拍到的晚霞。", "周末骑行，沿江看风景。", "周末整理的学习笔记，欢迎一起交流。",
                "一分钟学会时间管理。"), texts(hot, R.id.tv_title));
        // Post 5, 周末骑行, rises from 8 to 14 views and passes 周末整理的学习笔记 at 12, so it moves from
        // third to second.
        assertEquals(Arrays.asList("浏览量 30", "浏览量 14", "浏览量 12", "浏览量 5"), texts(hot, R.id.tv_show_count));
    }

    @Test
    public void theCityTabFixesTheLocationOnceAndListsThatCitysPosts() {
        // Both location permissions are granted before MainActivity starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The city is given as a system property, and the finally block clears it so later tests
        // in the same JVM do not see it.
        System.setProperty("amap.city", "上海市");
        try {
            signIn(TEACHER);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            ((ViewPager) main.findViewById(R.id.vp_home)).setCurrentItem(1);
            idle();
            // Only two of the four posts are listed for 上海市.
            assertEquals(Arrays.asList("今天在外滩拍到的晚霞。", "周末骑行，沿江看风景。"),
                    texts(feedPage(main, 1, 0).getView(), R.id.tv_title));
        } finally {
            System.clearProperty("amap.city");
        }
    }

    @Test
    public void aFeedLoadsTheNextPageAndAResumeShowsPageOneAgain() throws Exception {
        signIn(TEACHER);
        String token = AppApplication.getInstance().userInfo.getToken();
        for (int i = 1; i <= 7; i++) {
            // Seven new posts plus the four already listed make 11 in the 热门 list.
            call("user/dynamic/releaseDynamic", token, "dynamicContent", "新动态" + i, "dynamicTypeIds", "1", "imgUrl", "files/a.png");
        }
        server.reviewNow();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Fragment hot = feedPage(c.get(), 0, 0);
        RecyclerView list = hot.getView().findViewById(R.id.rv_view);
        // The first page holds 10, and the load-more adds the 11th.
        assertEquals(10, list.getAdapter().getItemCount());
        MessageTest.loadMoreOf(hot.getView().findViewById(R.id.sl_view));
        assertEquals(11, list.getAdapter().getItemCount());
        // A pause and resume reloads page one in place of the list, so it drops back to 10 instead
        // of staying at 11.
        c.pause().resume();
        idle();
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
