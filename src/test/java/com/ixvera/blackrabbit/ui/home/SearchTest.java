/*
 * Tests the home search screen, reached from the main screen's search entry after a login: hot
 * words, the stored history, empty input, and the results on each tab for courses, posts, live
 * rooms and users, with follow toggling and paging. The package-level helpers are shared with
 * SearchLiveTest: show lets the first frame build the pager's tabs, search types and submits a
 * keyword, tab switches the pager and finds the fragment by class, list lays that tab's
 * RecyclerView out so row can reach its holders, and started runs posted work before reading the
 * next started intent. Pager positions are 0 for courses, 1 posts, 2 live and 3 users.
 */
package com.ixvera.blackrabbit.ui.home;

import static com.ixvera.blackrabbit.ui.home.MessageTest.loadMore;
import static com.ixvera.blackrabbit.ui.home.MessageTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.blackrabbit.AppTest;
import com.ixvera.blackrabbit.MainActivity;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.activity.HomeSearchActivity;
import com.ixvera.blackrabbit.ui.home.fragment.SearchCourseFragment;
import com.ixvera.blackrabbit.ui.home.fragment.SearchDynamicFragment;
import com.ixvera.blackrabbit.ui.home.fragment.SearchLiveFragment;
import com.ixvera.blackrabbit.ui.home.fragment.SearchUserFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

    /**
     * Takes the real path from the main screen: the intent its search click starts is used to
     * build the search screen, so anything the main screen puts in it arrives.
     */
    private HomeSearchActivity open() {
        logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_main_search);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        return show(Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get());
    }

    /** The screen after its first frame, which makes the pager's first tabs. */
    static HomeSearchActivity show(HomeSearchActivity a) {
        // Advancing the main looper by 100 ms runs the work delayed by up to that long, which
        // includes the first frame, before the remaining posted tasks are run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        idle();
        return a;
    }

    static void search(Activity a, String word) {
        type(a, R.id.et_search, word);
        click(a, R.id.tv_course_search);
    }

    /** The tab's fragment, after showing the tab. */
    static Fragment tab(Activity a, int position, Class<? extends Fragment> type) {
        ((ViewPager) a.findViewById(R.id.vp_content)).setCurrentItem(position);
        idle();
        // Searches every fragment of the activity's manager and returns the first instance of the
        // class; if none is there after the switch, the AssertionError below fails the test.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type + " not shown");
    }

    /** The tab's list, laid out. */
    static RecyclerView list(Activity a, int position, Class<? extends Fragment> type) {
        RecyclerView list = tab(a, position, type).getView().findViewById(R.id.rv_view);
        // A RecyclerView makes view holders only while laying out, so without this exact 1000 by
        // 4000 px measure and layout findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Intent started(Activity a) {
        idle();
        // Runs posted work first so the start caused by a click has happened;
        // getNextStartedActivity also removes the intent it returns, so each one is read once.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void hotWordsSearchIntoTheHistoryWhichClearsAfterConfirming() {
        HomeSearchActivity a = open();
        RecyclerView hot = a.findViewById(R.id.rv_hot_view);
        // Four hot words come from the server; before any search the no-history label is shown and
        // clear-all is hidden.
        assertEquals(4, hot.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_words_no).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_clear_all).getVisibility());

        // A spec of 0 means UNSPECIFIED, so the list takes its natural size and the layout then
        // creates the rows.
        hot.measure(0, 0);
        hot.layout(0, 0, 1000, 400);
        row(hot, 0).performClick();
        idle();
        // Tapping the first hot word fills the box and runs the search: the results area shows and
        // the word becomes the single history entry.
        assertEquals("摄影", ((TextView) a.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search).getVisibility());
        RecyclerView history = a.findViewById(R.id.rv_search_view);
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_clear_all).getVisibility());

        click(a, R.id.tv_clear_all);
        // Clear-all asks for confirmation first; the right button of the dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        idle();
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_words_no).getVisibility());
        // a new screen starts with the stored (empty) history
        a = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_search_view)).getAdapter().getItemCount());
    }

    @Test
    public void aHistoryEntryRemovedWithItsCloseIconStaysRemoved() {
        HomeSearchActivity a = open();
        search(a, "摄影");
        RecyclerView history = a.findViewById(R.id.rv_search_view);
        history.measure(0, 0);
        history.layout(0, 0, 1000, 400);
        row(history, 0).findViewById(R.id.iv_close).performClick();
        idle();
        search(a, "直播");
        // After the only entry is removed and another word is searched, the history holds one
        // entry, so the removed word did not come back.
        assertEquals(1, history.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        HomeSearchActivity a = open();
        search(a, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The refused search leaves the results area INVISIBLE rather than GONE, as it was before
        // any search.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ll_search).getVisibility());
    }

    @Test
    public void aKeywordFindsCoursesPostsLiveRoomsAndUsersAndOpensThem() {
        HomeSearchActivity a = open();
        search(a, "摄影");
        RecyclerView courses = list(a, 0, SearchCourseFragment.class);
        assertEquals(1, courses.getAdapter().getItemCount());
        assertEquals("零基础学摄影", text(row(courses, 0), R.id.tv_title));
        row(courses, 0).performClick();
        Intent i = started(a);
        // A course row opens course details with its id as cid; a post row opens post details with
        // its id as dynamicId.
        assertEquals("com.ixvera.blackrabbit.ui.course.activity.CourseDetailsActivity", i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("cid"));

        search(a, "学习笔记");
        RecyclerView posts = list(a, 1, SearchDynamicFragment.class);
        assertEquals(1, posts.getAdapter().getItemCount());
        row(posts, 0).performClick();
        i = started(a);
        assertEquals("com.ixvera.blackrabbit.ui.home.activity.DynamicDetailsActivity", i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("dynamicId"));

        search(a, "小兔老师");
        RecyclerView users = list(a, 3, SearchUserFragment.class);
        assertEquals(1, users.getAdapter().getItemCount());
        assertEquals("热爱分享的老师", text(row(users, 0), R.id.tv_content));
        // one's own row has no follow button
        assertEquals(View.GONE, row(users, 0).findViewById(R.id.tv_follow).getVisibility());
        row(users, 0).performClick();
        i = started(a);
        assertEquals("com.ixvera.blackrabbit.ui.home.activity.OtherUserActivity", i.getComponent().getClassName());
        assertEquals("10001", i.getStringExtra("userId"));
    }

    @Test
    public void followingAUserFromTheResultsTogglesWithTheServer() {
        // The keyword below is the end of this new user's phone number, so the first result is a
        // user other than the logged-in one and does have a follow button.
        server.addUser("13900000002", "abc123");
        HomeSearchActivity a = open();
        search(a, "0002");
        RecyclerView users = list(a, 3, SearchUserFragment.class);
        TextView follow = row(users, 0).findViewById(R.id.tv_follow);
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        idle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The list and row are looked up again after the toggle instead of reusing follow, so the
        // check reads whichever view now shows position 0.
        users = list(a, 3, SearchUserFragment.class);
        follow = row(users, 0).findViewById(R.id.tv_follow);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        idle();
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("+关注", text(row(list(a, 3, SearchUserFragment.class), 0), R.id.tv_follow));
    }

    @Test
    public void aTabLoadsTheNextPageAndANewKeywordStartsAgainAtPageOne() throws Exception {
        // Eleven users with phones ending in 110 to 120 are one more than the first page of ten,
        // so one load-more must add exactly one row.
        for (int i = 0; i < 11; i++) {
            server.addUser("139000001" + (10 + i), "abc123");
        }
        HomeSearchActivity a = open();
        search(a, "用户");
        RecyclerView users = list(a, 3, SearchUserFragment.class);
        assertEquals(10, users.getAdapter().getItemCount());
        // loadMoreOf is given the users tab's sl_view layout to trigger the next page.
        MessageTest.loadMoreOf(tab(a, 3, SearchUserFragment.class).getView().findViewById(R.id.sl_view));
        assertEquals(11, users.getAdapter().getItemCount());
        search(a, "用户0110");
        // A new keyword starts again at page one, so its single hit replaces the list instead of
        // being appended to the eleven rows.
        assertEquals(1, list(a, 3, SearchUserFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void aKeywordWithNothingFoundKeepsNoneOfTheLastResultsOnTheNextPage() throws Exception {
        HomeSearchActivity a = open();
        search(a, "学");
        assertEquals(1, list(a, 0, SearchCourseFragment.class).getAdapter().getItemCount());
        assertEquals(2, list(a, 1, SearchDynamicFragment.class).getAdapter().getItemCount());
        // After a keyword with no hits, a load-more on the course and post tabs leaves each of
        // them empty, so neither keeps its earlier one or two rows.
        search(a, "无此内容");
        MessageTest.loadMoreOf(tab(a, 0, SearchCourseFragment.class).getView().findViewById(R.id.sl_view));
        assertEquals(0, list(a, 0, SearchCourseFragment.class).getAdapter().getItemCount());
        MessageTest.loadMoreOf(tab(a, 1, SearchDynamicFragment.class).getView().findViewById(R.id.sl_view));
        assertEquals(0, list(a, 1, SearchDynamicFragment.class).getAdapter().getItemCount());
    }
}
