/*
 * Tests the seeded user's content manager across its three tabs, against the posts the test server
 * holds. It covers editing a rejected post, opening a post's details and deleting a post. tab()
 * switches the pager and finds the tab's fragment by its index argument. post() looks a post up in
 * the server's store, so each test checks both the screen and the stored post. Edits are submitted
 * from ReleaseDynamicActivity, built from the intent the edit button started. server.reviewNow()
 * runs the review that publishes or rejects posts waiting for it.
 */
package com.ixvera.blackrabbit.ui.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.activity.DynamicDetailsActivity;
import com.ixvera.blackrabbit.ui.live.activity.ReleaseDynamicActivity;
import com.ixvera.blackrabbit.ui.live.activity.ReleaseSuccessActivity;
import com.ixvera.blackrabbit.ui.mine.activity.ContentManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The seeded user 10001: published posts 4 and 1, rejected post 2. */
public class ContentManageTest extends ReleaseTestBase {

    @Before
    public void seededUser() {
        // Runs before each test, so every screen loads as user 10001.
        loginAs("13800000001", "abc123");
    }

    @Test
    public void theRejectedPostIsEditedResubmittedAndAfterReviewPublished() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(ContentManageActivity.class).setup().get();
        idle();
        // Tab 2 holds the rejected posts, and the seeded rejected post is the only one there.
        RecyclerView rejected = tab(a, 2);
        assertEquals(1, rejected.getAdapter().getItemCount());
        View row = row(rejected, 0);
        assertEquals("驳回原因：内容含有违规词：微信", text(row, R.id.tv_down_reason));
        row.findViewById(R.id.tv_edit).performClick();
        idle();

        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ReleaseDynamicActivity.class.getName(), intent.getComponent().getClassName());
        // Building with the started intent passes the post's data, which fills in the form.
        Activity e = Robolectric.buildActivity(ReleaseDynamicActivity.class, intent).setup().get();
        idle();
        assertEquals("加我微信领取免费课程资料", text(e.getWindow().getDecorView(), R.id.et_content));
        // The post's two types are shown joined by a comma.
        assertEquals("学习,兴趣", text(e.getWindow().getDecorView(), R.id.tv_select_type));
        type(e, R.id.et_content, "关注我领取免费课程资料");
        // the post's picture, then the add tile: two new pictures, the first taken out again
        clickGridItem(e, 1, R.id.pic);
        tapPicker(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        pick(e, file("n1.jpg", 700), file("n2.jpg", 1700));
        // After the picks, the grid holds the post's picture, n1.jpg and n2.jpg, so item 1 removes
        // n1.jpg.
        clickGridItem(e, 1, R.id.del_pic);
        click(e, R.id.tv_submit);
        assertEquals("修改成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(ReleaseSuccessActivity.class.getName(), nextStarted(e));

        JsonObject post = post("2");
        assertEquals("关注我领取免费课程资料", post.get("dynamicContent").getAsString());
        // Status 0 means waiting for review, which is why the post appears in the in-review tab
        // below.
        assertEquals(0, post.get("examineStatus").getAsInt());
        String[] urls = post.get("imgUrl").getAsString().split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[0].endsWith("files/seed/course.png"));
        // The old picture comes first and the new one follows. The new one downloads as 1700
        // bytes, the size given for n2.jpg, so n1.jpg was the one taken out.
        assertEquals(1700, download(urls[1]));

        a = Robolectric.buildActivity(ContentManageActivity.class).setup().get();
        idle();
        assertEquals("关注我领取免费课程资料", text(row(tab(a, 0), 0), R.id.tv_title));
        server.reviewNow();
        a = Robolectric.buildActivity(ContentManageActivity.class).setup().get();
        idle();
        // After the review, post 2 joins posts 4 and 1 in the published tab, making 3.
        assertEquals(3, tab(a, 1).getAdapter().getItemCount());
        // nothing is left rejected: the tab shows its empty view
        assertEquals(View.GONE, tab(a, 2).getVisibility());
    }

    @Test
    public void aPublishedPostOpensItsDetailsAndIsDeletedOnlyAfterConfirming() {
        FragmentActivity a = Robolectric.buildActivity(ContentManageActivity.class).setup().get();
        idle();
        RecyclerView published = tab(a, 1);
        assertEquals(2, published.getAdapter().getItemCount());
        // The first published row is post 4, which the details screen receives as the dynamicId
        // extra.
        row(published, 0).findViewById(R.id.ll_item).performClick();
        idle();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("dynamicId"));

        row(published, 0).findViewById(R.id.tv_delete).performClick();
        // btn_left cancels the dialog. Only btn_right, tapped next, removes the row and the post
        // on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        idle();
        assertEquals(2, published.getAdapter().getItemCount());
        row(published, 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, published.getAdapter().getItemCount());
        // post() returns null once the id is gone from the server's list.
        assertNull(post("4"));
    }

    @Test
    public void anEditPostsNoneOfThePostsOwnPicturesOrVideoTakenOut() throws Exception {
        // The setup talks to the server directly: it logs in for a token, then edits posts 1 and
        // 4. The new text contains 微信, the word cited in the seeded rejection reason, so the
        // review below rejects both posts.
        String token = call("user/login", null, "mobile", "13800000001", "password", "abc123").getAsJsonObject("data")
                .get("token").getAsString();
        JsonObject notes = post("1");
        // imgUrl is sent back unchanged, so post 1 keeps both of its pictures.
        call("user/dynamic/editDynamic", token, "id", "1", "dynamicContent", "加我微信看笔记", "dynamicTypeIds", "1",
                "imgUrl", notes.get("imgUrl").getAsString());
        JsonObject video = post("4");
        call("user/dynamic/editDynamic", token, "id", "4", "dynamicContent", "加我微信看视频", "dynamicTypeIds", "1",
                "videoUrl", video.get("videoUrl").getAsString(), "mainImg", video.get("mainImg").getAsString());
        server.reviewNow();

        // the first of the notes' two pictures taken out: the other alone is posted
        Activity e = editRejected("加我微信看笔记");
        clickGridItem(e, 0, R.id.del_pic);
        click(e, R.id.tv_submit);
        assertEquals("修改成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(notes.get("imgUrl").getAsString().split(",")[1], post("1").get("imgUrl").getAsString());
        // the video's cover, its only entry, taken out: there is nothing left to post
        e = editRejected("加我微信看视频");
        clickGridItem(e, 0, R.id.del_pic);
        click(e, R.id.tv_submit);
        // Taking out the cover leaves no file, so the submit is refused and the post stays
        // rejected with status 2.
        assertEquals("请选择上传文件", ShadowToast.getTextOfLatestToast());
        assertEquals(2, post("4").get("examineStatus").getAsInt());
        // two new picks on the video's cover, the second taken out: the first is the new video
        e = editRejected("加我微信看视频");
        clickGridItem(e, 0, R.id.pic);
        tapPicker(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        pick(e, file("v1.mp4", 700), file("v2.mp4", 1700));
        clickGridItem(e, 1, R.id.del_pic);
        click(e, R.id.tv_submit);
        // This runs up to 40 idle rounds and ends once post 4 leaves status 2. The toast and the
        // stored video are checked only after that.
        for (int i = 0; i < 40 && post("4").get("examineStatus").getAsInt() == 2; i++) {
            idle(); // the video goes to OSS first
        }
        assertEquals("修改成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The stored video downloads as 700 bytes, the size given for v1.mp4, so the first pick
        // became the video.
        assertEquals(700, download(post("4").get("videoUrl").getAsString()));
    }

    /** Opens the post form of the rejected post with this text from its row's edit button. */
    private static Activity editRejected(String content) {
        // A fresh manager screen on each call makes the rejected list reflect the server as it is
        // now.
        FragmentActivity a = Robolectric.buildActivity(ContentManageActivity.class).setup().get();
        idle();
        RecyclerView rejected = tab(a, 2);
        for (int i = 0; i < rejected.getAdapter().getItemCount(); i++) {
            // Scrolling brings row i into the layout, since row() can read only laid-out view
            // holders.
            rejected.scrollToPosition(i);
            idle();
            if (text(row(rejected, i), R.id.tv_title).equals(content)) {
                row(rejected, i).findViewById(R.id.tv_edit).performClick();
                idle();
                break;
            }
        }
        // A rejected row with this text must exist; otherwise no edit screen was started to build
        // from.
        Activity e = Robolectric.buildActivity(ReleaseDynamicActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        return e;
    }

    /** The list of the tab ("index" 0 in review, 1 published, 2 rejected), shown. */
    private static RecyclerView tab(FragmentActivity a, int index) {
        ((ViewPager) a.findViewById(R.id.vp_content)).setCurrentItem(index);
        // idle() lets the pager create and attach the tab's fragment before the fragments are
        // searched.
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by the "index" string argument, not by their position in the
            // fragment list.
            if (f.getArguments() != null && String.valueOf(index).equals(f.getArguments().getString("index"))) {
                return f.getView().findViewById(R.id.rv_view);
            }
        }
        // Fails the test when no fragment carries that index.
        throw new AssertionError("no tab " + index);
    }

    private static View row(RecyclerView list, int position) {
        // No measuring or layout happens here. The list must already have laid out this row, or
        // the holder lookup gives null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JsonObject post(String id) {
        // A linear scan by the id string; null means the server holds no such post.
        for (JsonObject p : server.posts()) {
            if (p.get("id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }
}
