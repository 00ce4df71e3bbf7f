/*
 * Drives the post form end to end under Robolectric against the test server inherited through
 * ReleaseTestBase: it types text, ticks category tags in a popup, answers the media picker and
 * submits. Each test then reads the newest post the server received, checks its fields, and
 * downloads the returned URLs, using byte sizes to tell which file each URL holds. The first test
 * follows the post into content management and, after server.reviewNow(), into the home feed. The
 * third walks the form's checks one at a time and confirms the server's post count never changed.
 */
package com.ixvera.blackrabbit.ui.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixvera.blackrabbit.MainActivity;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.live.activity.ReleaseDynamicActivity;
import com.ixvera.blackrabbit.ui.live.activity.ReleaseSuccessActivity;
import com.ixvera.blackrabbit.ui.mine.activity.ContentManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PublishTest extends ReleaseTestBase {

    @Test
    public void aPostWithTwoPicturesIsUploadedAndGoesToReview() throws Exception {
        Activity a = Robolectric.buildActivity(ReleaseDynamicActivity.class).setup().get();
        idle();
        type(a, R.id.et_content, "周末去爬山了");
        // Positions 0 and 2 in the popup are expected to produce type ids "1,3" and titles
        // "学习,职场", so in the server's seed data adapter position p carries type id p + 1.
        chooseTypes(a, 0, 2);
        clickGridItem(a, 0, R.id.pic);
        // the first tap shows the posting tips; "确定" opens the picker
        tapPicker(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        // b.jpg comes back as a content path, as on Android 10 and later
        pick(a, file("a.jpg", 2000), inMediaStore(file("b.jpg", 3000)), file("c.jpg", 1500));
        // the last pick is removed again
        clickGridItem(a, 2, R.id.del_pic);
        // After the delete, two files remain, so the post should carry exactly two URLs, holding
        // 2000 and 3000 bytes in pick order, and never c.jpg's 1500.
        click(a, R.id.tv_submit);

        assertEquals("发布成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(ReleaseSuccessActivity.class.getName(), nextStarted(a));
        // The server's list can hold more than one post, so the newest entry is taken as the one
        // just submitted.
        JsonObject post = last(server.posts());
        assertEquals("周末去爬山了", post.get("dynamicContent").getAsString());
        assertEquals("1,3", post.get("dynamicTypeId").getAsString());
        assertEquals("学习,职场", post.get("dynamicTypeTitle").getAsString());
        // A fresh post is expected with status 0, because server.reviewNow() has not yet run.
        assertEquals(0, post.get("examineStatus").getAsInt());
        assertEquals("北京市", post.get("cityName").getAsString());
        // imgUrl is one comma-joined string, and download returns a byte count, so the sizes prove
        // both which files were uploaded and their order.
        String[] urls = post.get("imgUrl").getAsString().split(",");
        assertEquals(2, urls.length);
        assertEquals(2000, download(urls[0]));
        assertEquals(3000, download(urls[1]));

        // listed in review in content management; once published, in the home feed's 学习 tab
        FragmentActivity manage = Robolectric.buildActivity(ContentManageActivity.class).setup().get();
        idle();
        // shows only matches TextViews that are actually on screen, so this text must be in a
        // visible part of the list, not just somewhere in the view tree.
        assertTrue(shows(manage.getWindow().getDecorView(), "周末去爬山了"));
        // Review happens before MainActivity is built, so the feed loads after the post has been
        // published.
        server.reviewNow();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Fragment 0 is the home page, and its vp_content pager holds one page per category; item
        // 1 is the 学习 tab, matching type id 1 chosen above.
        ViewPager types = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.vp_content);
        types.setCurrentItem(1);
        idle();
        assertTrue(shows(types, "周末去爬山了"));
    }

    @Test
    public void aVideoPostUploadsItsCoverAndTheVideoToOss() throws Exception {
        Activity a = Robolectric.buildActivity(ReleaseDynamicActivity.class).setup().get();
        idle();
        type(a, R.id.et_content, "练琴的一段视频");
        chooseTypes(a, 3);
        clickGridItem(a, 0, R.id.pic);
        tapPicker(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        pick(a, file("clip.mp4", 50000));
        // The video thumb area is expected only once a video has been picked; tapping its image
        // opens a second picker, which supplies the cover.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_video_thumb).getVisibility());
        tapPicker(a.findViewById(R.id.iv_video_thumb));
        pick(a, file("cover.jpg", 1200));
        int before = server.posts().size();
        click(a, R.id.tv_submit);
        // The cover and video go to OSS before the post is sent, so this idles up to 40 rounds,
        // stopping as soon as the server's post count grows; if it never grows, the assertions
        // below fail.
        for (int i = 0; i < 40 && server.posts().size() == before; i++) {
            idle();
        }
        idle();

        assertEquals(ReleaseSuccessActivity.class.getName(), nextStarted(a));
        JsonObject post = last(server.posts());
        // In these expectations, 2 marks a post carrying a video rather than pictures.
        assertEquals(2, post.get("imgOrVideo").getAsInt());
        assertTrue(post.get("videoUrl").getAsString().endsWith("/files/video/clip.mp4"));
        assertEquals(50000, download(post.get("videoUrl").getAsString()));
        assertEquals(1200, download(post.get("mainImg").getAsString()));
    }

    @Test
    public void eachCheckOfTheFormShowsItsToastInTurn() throws Exception {
        // The count is taken first, so any post sent by a check that should have failed shows up
        // as a change at the end.
        int before = server.posts().size();
        Activity a = Robolectric.buildActivity(ReleaseDynamicActivity.class).setup().get();
        idle();
        // The checks run in a fixed order (content, category, file, video cover), and each click
        // shows only the toast of the first one that fails.
        click(a, R.id.tv_submit);
        assertEquals("请输入发布动态内容", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_content, "只有文字");
        click(a, R.id.tv_submit);
        assertEquals("请选择发布分类", ShadowToast.getTextOfLatestToast());
        chooseTypes(a, 1);
        click(a, R.id.tv_submit);
        assertEquals("请选择上传文件", ShadowToast.getTextOfLatestToast());
        clickGridItem(a, 0, R.id.pic);
        tapPicker(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        pick(a, file("clip.mp4", 5000));
        click(a, R.id.tv_submit);
        assertEquals("请选择视频封面", ShadowToast.getTextOfLatestToast());
        // removing the only video leaves nothing to upload
        clickGridItem(a, 0, R.id.del_pic);
        click(a, R.id.tv_submit);
        assertEquals("请选择上传文件", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.posts().size());
    }

    /** Ticks the category tags at these positions in the type popup and confirms. */
    private static void chooseTypes(Activity a, int... positions) {
        click(a, R.id.tv_select_type);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = pop.findViewById(R.id.rl_view);
        for (int p : positions) {
            list.findViewHolderForAdapterPosition(p).itemView.performClick();
            idle();
        }
        pop.findViewById(R.id.tv_confirm).performClick();
        idle();
    }






    /** Whether a shown TextView under root reads text. */
    private static boolean shows(View root, String text) {
        if (!root.isShown()) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Throws on an empty list, so it is only called after a post is expected.
     */
    private static JsonObject last(List<JsonObject> list) {
        return list.get(list.size() - 1);
    }
}
