/*
 * Tests the course pages against the backend through the real screens: the course details, its
 * chapter and section lists, the study pages and My Study. A user is made on the server and logged
 * in through the login screen before each course is opened, because what a course lets a user do
 * depends on that user. The helpers tap chapter and section rows and return the next started
 * activity, and a null from them means a tap opened nothing. Membership decides the flow: a
 * non-member meets the membership popup, while a member is sent to the first section not yet
 * studied each time the details screen resumes.
 */
package com.ixvera.blackrabbit.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.AppTest;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.course.activity.CourseDetailsActivity;
import com.ixvera.blackrabbit.ui.course.activity.CourseStudyWebActivity;
import com.ixvera.blackrabbit.ui.course.activity.CourseVideoActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MineStudyActivity;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.ixvera.blackrabbit.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CourseDetailsActivityTest extends AppTest {

    /** Logs a new user in through the login screen. */
    public static void logIn(String mobile) {
        SPUtils.getInstance().put(AppApplication.getInstance(), "isFirst", "true");
        AppApplication.getInstance().initSDK();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_phone, mobile);
        type(login, R.id.edt_pwd, "abc123");
        click(login, R.id.tv_sure);
        assertEquals("com.ixvera.blackrabbit.MainActivity", nextStarted(login));
    }

    static Activity openCourse(String cid) {
        // The course id travels as a String extra, which is also how My Study passes it back.
        Intent intent = new Intent().putExtra("cid", cid);
        Activity a = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aCourseShowsItsIntroductionAndChaptersAndIsCollectedAndUncollected() {
        server.addUser("13912340001", "abc123");
        logIn("13912340001");
        Activity a = openCourse("1");
        assertEquals("零基础学摄影", text(a, R.id.tv_title));
        assertEquals("128人学习", text(a, R.id.tv_look_count));
        assertTrue(text(a, R.id.tv_content).contains("从认识相机开始"));
        assertEquals("收藏", text(a, R.id.right_title));

        click(a, R.id.right_title);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The right title shows the saved state: it switches after each tap, in step with the
        // toast.
        assertEquals("已收藏", text(a, R.id.right_title));
        click(a, R.id.right_title);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", text(a, R.id.right_title));
    }

    /** The row at position pos of the chapter list (0 is the header), after a tap on it. */
    private static RecyclerView tapChapter(Activity a, int pos) {
        // The header takes position 0, so chapter n sits at position n.
        RecyclerView chapters = a.findViewById(R.id.rv_view);
        chapters.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
        // The holder is looked up again after idle, so the section list is read from the row as
        // bound after the tap.
        return chapters.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.rv_two_view);
    }

    private static Intent tapSection(Activity a, RecyclerView sections, int pos) {
        sections.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
        // It returns null when the tap opened no activity, and the locked-section checks rely on
        // that.
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void freeTextAndVideoSectionsOpenAndPutTheCourseInMyStudy() {
        server.addUser("13912340002", "abc123");
        logIn("13912340002");
        Activity a = openCourse("1");
        RecyclerView sections = tapChapter(a, 1);
        assertEquals(View.VISIBLE, sections.getVisibility());

        Intent web = tapSection(a, sections, 0);
        assertEquals(CourseStudyWebActivity.class.getName(), web.getComponent().getClassName());
        Activity w = Robolectric.buildActivity(CourseStudyWebActivity.class, web).setup().get();
        idle();
        assertEquals("相机的基本结构", text(w, R.id.center_title));
        // The web page's HTML is checked through the last loadDataWithBaseURL call, because
        // Robolectric renders no web content.
        assertTrue(Shadows.shadowOf((WebView) w.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data.contains("机身"));

        Intent video = tapSection(a, sections, 1);
        // A video section passes its itemId as an int, while the web page is given a String itemId
        // further down.
        assertEquals(102, video.getIntExtra("itemId", 0));
        Activity v = Robolectric.buildActivity(CourseVideoActivity.class, video).setup().get();
        idle();
        assertEquals("拍出第一张照片", text(v, R.id.center_title));
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, ((SuperPlayerView) v.findViewById(R.id.super_player)).getPlayerState());

        Activity study = Robolectric.buildActivity(MineStudyActivity.class).setup().get();
        idle();
        assertEquals("零基础学摄影", text(study, R.id.tv_title));
        // After the video the course's study record names its last section, so My Study shows that
        // section's name.
        assertEquals("拍出第一张照片", text(study, R.id.tv_chapter_name));
        ((RecyclerView) study.findViewById(R.id.rv_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1", Shadows.shadowOf(study).getNextStartedActivity().getStringExtra("cid"));
    }

    /**
     * Installing a package with this name before paying lets the Alipay payment path find the app
     * and return its result.
     */
    private static PackageInfo alipay() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.eg.android.AlipayGphone";
        return info;
    }

    @Test
    public void aNonMemberIsAskedToBecomeOneToStudyOrOpenAPaidSection() {
        server.addUser("13912340003", "abc123");
        logIn("13912340003");
        Activity a = openCourse("1");
        click(a, R.id.tv_study);
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // buying a membership goes to Alipay, which answers "cancelled" (the stand-in is unpaid)
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay());
        RecyclerView plans = pop.getContentView().findViewById(R.id.rv_view);
        // A plan, the Alipay option and then the open button must be tapped in that order; the
        // popup then closes on the cancel result.
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        pop.getContentView().findViewById(R.id.ll_bao).performClick();
        idle();
        pop.getContentView().findViewById(R.id.tv_open_member).performClick();
        idle();
        assertEquals("支付取消！", ShadowToast.getTextOfLatestToast());
        assertTrue(!pop.isShowing());

        // A locked section opens nothing and shows a new popup instead.
        assertEquals(null, tapSection(a, tapChapter(a, 2), 0));
        PopupWindow pop2 = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop2 != pop && pop2.isShowing());
        pop2.dismiss();
        // and the chapters tab's own study button (below the list, whose section rows have a tv_study too)
        ViewGroup chapters = (ViewGroup) ((FragmentActivity) a).getSupportFragmentManager().getFragments().get(1).getView();
        chapters.getChildAt(chapters.getChildCount() - 1).performClick();
        idle();
        PopupWindow pop3 = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop3 != pop2 && pop3.isShowing());
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
        // the server holds to it too
        Robolectric.buildActivity(CourseStudyWebActivity.class, new Intent().putExtra("itemId", "103")).setup();
        idle();
        assertEquals("该章节需开通会员后学习", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberStudiesEachFirstUnstudiedSectionUntilTheCourseIsFinished() {
        // A paid membership order for an existing user makes that user a member before login.
        paidOrder("13800000002", "pay/aliMember", "1");
        logIn("13800000002");
        ActivityController<CourseDetailsActivity> c = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent().putExtra("cid", "2")).setup();
        idle();
        click(c.get(), R.id.tv_study);
        Intent web = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals("201", web.getStringExtra("itemId"));
        // Opening section 201's page records it as studied, so the next study tap moves on to 202.
        Robolectric.buildActivity(CourseStudyWebActivity.class, web).setup();
        idle();

        // Pausing and resuming reloads the details, which is what moves the study button on to the
        // next section.
        c.pause().resume();
        idle();
        click(c.get(), R.id.tv_study);
        web = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals("202", web.getStringExtra("itemId"));
        // a video section goes on to the video page
        Activity w = Robolectric.buildActivity(CourseStudyWebActivity.class, web).setup().get();
        idle();
        // For a video section the web page finishes itself and starts the video page with the same
        // id as an int.
        assertTrue(w.isFinishing());
        assertEquals(202, Shadows.shadowOf(w).getNextStartedActivity().getIntExtra("itemId", 0));

        c.pause().resume();
        idle();
        click(c.get(), R.id.tv_study);
        // With every section studied the button shows a toast, and My Study's second tab then
        // lists the course as finished.
        assertEquals("您已学完本课程", ShadowToast.getTextOfLatestToast());
        FragmentActivity study = Robolectric.buildActivity(MineStudyActivity.class).setup().get();
        idle();
        View finished = study.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("手机剪辑入门", ((TextView) finished.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已完成", ((TextView) finished.findViewById(R.id.tv_chapter_name)).getText().toString());

        // a course that is gone: its chapters fail to load, and the study button opens nothing
        Activity gone = openCourse("99");
        click(gone, R.id.tv_study);
        assertEquals(null, Shadows.shadowOf(gone).getNextStartedActivity());
    }
}
