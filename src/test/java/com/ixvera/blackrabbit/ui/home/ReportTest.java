/*
 * Drives the report screen end to end against the test server: each test signs in as the second
 * seeded user, opens the report from another user's profile or from a post's share sheet, and
 * follows the started intent into ReportActivity. The report screen refuses to submit until a tag,
 * a text and a picture are all given, and the server records a report only after all three are
 * there. The private helpers keep no state of their own and act on whatever report activity is
 * passed in, so a test calls reportFrom before fill or submitExpecting.
 */
package com.ixvera.blackrabbit.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.activity.DynamicDetailsActivity;
import com.ixvera.blackrabbit.ui.home.activity.OtherUserActivity;
import com.ixvera.blackrabbit.ui.live.activity.ReportActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class ReportTest extends PostsTest {

    /**
     * Takes the next activity the source started, asserts that it is the report screen, and builds
     * that screen from the same intent, so the extras naming the reported user or post reach it.
     */
    private static Activity reportFrom(Activity a) {
        Intent intent = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        Activity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        idle();
        return report;
    }

    /**
     * Reads the latest toast right after the submit click, so each call checks which refusal or
     * success message that submit produced.
     */
    private static void submitExpecting(Activity report, String toast) {
        click(report, R.id.tv_submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tags are found by adapter position, which needs the tag list already laid out so the holder
     * exists; position 2 is the third tag shown.
     */
    private static void pickTag(Activity report, int tag) {
        ((RecyclerView) report.findViewById(R.id.rv_type)).findViewHolderForAdapterPosition(tag).itemView.performClick();
        idle();
    }

    /** Picks a tag and writes the text; adds a picture through the picker when asked. */
    private static void fill(Activity report, int tag, boolean picture) throws Exception {
        pickTag(report, tag);
        type(report, R.id.edt_content, "发布广告");
        if (picture) {
            Thread.sleep(850); // PictureSelector ignores a picker asked for within 800 ms of the last
            GridView grid = report.findViewById(R.id.gv_img);
            // Tapping the first grid cell asks for the picture picker, whose result is then
            // delivered by hand below because no real picker runs.
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            idle();
            // The 2048 zero bytes only give the picked media a real file with a nonzero size in
            // the cache dir; the test never reads them back.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[2048]);
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            // Answers the picker's started-for-result intent with RESULT_OK and a one-item list
            // packed by PictureSelector.putIntentResult, the shape the report screen reads back.
            Shadows.shadowOf(report).receiveResult(Shadows.shadowOf(report).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
            idle();
        }
    }

    @Test
    public void aUserIsReportedFromTheProfileWithATagTextAndAPicture() throws Exception {
        signIn(RABBIT);
        Activity profile = Robolectric.buildActivity(OtherUserActivity.class, new Intent().putExtra("userId", "10001")).setup().get();
        idle();
        click(profile, R.id.iv_more);
        Shadows.shadowOf(profile.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_report).performClick();
        Activity report = reportFrom(profile);
        assertEquals(Arrays.asList("色情低俗", "违法犯罪", "垃圾广告", "人身攻击", "其他"),
                texts(report.findViewById(R.id.rv_type), R.id.tv_title));

        // The refusals come in a fixed order: with nothing chosen the tag is reported missing
        // first, then the text, then the picture.
        submitExpecting(report, "请选择反馈类型");
        pickTag(report, 2);
        submitExpecting(report, "请输入反馈内容");
        fill(report, 2, false);
        submitExpecting(report, "请上传反馈图片");
        // None of the refused submits reached the server, so it still holds no report.
        assertEquals(null, server.lastReport());

        fill(report, 2, true);
        submitExpecting(report, "举报成功");
        assertTrue(report.isFinishing());
        String sent = server.lastReport();
        // The tag at position 2 is sent as tagIds 3, and files/ in the body shows that a stored
        // file path went along with the report.
        assertTrue(sent, sent.contains("\"userId\":\"10005\"") && sent.contains("\"tagIds\":\"3\"")
                && sent.contains("\"description\":\"发布广告\"") && sent.contains("files/"));
        // a report from a profile names the profile's user
        assertTrue(sent, sent.contains("\"reportUserId\":\"10001\""));
    }

    @Test
    public void aPostIsReportedFromItsShareSheetWhichHasNoWeChatToShareTo() throws Exception {
        signIn(RABBIT);
        Activity a = Robolectric.buildActivity(DynamicDetailsActivity.class, new Intent().putExtra("dynamicId", "1")).setup().get();
        idle();
        // The share sheet is opened twice: the first time its chat-app target is tapped and only
        // refused with a toast, because that app is not installed in the test environment, and the
        // popup is then reopened for the report entry.
        click(a, R.id.ll_shape);
        Shadows.shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share_wx).performClick();
        idle();
        assertEquals("暂未安装微信", ShadowToast.getTextOfLatestToast());
        click(a, R.id.ll_shape);
        Shadows.shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_report).performClick();
        Activity report = reportFrom(a);
        fill(report, 0, true);
        submitExpecting(report, "举报成功");
        // The report from post 1 names user 10001 as reportUserId, as the report from that user's
        // profile does.
        assertTrue(server.lastReport(), server.lastReport().contains("\"reportUserId\":\"10001\""));
    }
}
