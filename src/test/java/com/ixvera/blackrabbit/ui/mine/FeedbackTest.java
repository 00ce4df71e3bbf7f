/*
 * Checks feedback. The form rejects a submit with no type, then no content, then no picture, in
 * that order. A complete submit is sent and appears first in the history with its picture and no
 * reply. Two more cases read the history of the seeded account, whose row carries a platform
 * reply, and of a new account with none, which shows the empty view. Rows are read by laying the
 * list out to a fixed size and taking the holder at a position.
 */
package com.ixvera.blackrabbit.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.activity.FeedbackActivity;
import com.ixvera.blackrabbit.ui.mine.activity.HistoricalFeedbackActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Shadows;

public class FeedbackTest extends AccountTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.rv_view);
        list.measure(0, 0);
        // A 1080 by 2000 box leaves room for the first rows. findViewHolderForAdapterPosition
        // returns null for a row that was not laid out.
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void feedbackWithATypeTextAndAPictureIsSentAndListedInTheHistory() throws IOException {
        loggedIn();
        Activity a = start(FeedbackActivity.class);
        click(a, R.id.tv_submit);
        assertEquals("请选择反馈类型", toast());
        RecyclerView types = a.findViewById(R.id.rv_type);
        // The width is exact at 1080 and the height unspecified, so the list of types is measured
        // at its full height before layout.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        types.layout(0, 0, 1080, types.getMeasuredHeight());
        assertEquals(4, types.getAdapter().getItemCount());
        // Type 0 is the one the history later labels on this feedback.
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(a, R.id.tv_submit);
        assertEquals("请输入反馈内容", toast());
        type(a, R.id.edt_content, "课程页面打不开");
        click(a, R.id.tv_submit);
        assertEquals("请上传反馈图片", toast());

        // the grid's add cell opens the gallery; it answers with one picture
        GridView grid = a.findViewById(R.id.gv_img);
        grid.performItemClick(null, 0, 0);
        Intent picker = Shadows.shadowOf(a).peekNextStartedActivityForResult().intent;
        File png = new File(a.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // 2048 zero bytes give the picture a non-empty file at its path.
            out.write(new byte[2048]);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setMimeType("image/png");
        Shadows.shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        click(a, R.id.tv_submit);
        assertEquals("反馈成功", toast());
        // A successful send finishes the form.
        assertTrue(a.isFinishing());

        // The views of a finishing form can still be clicked, so its right title opens the history
        // from here.
        a.findViewById(R.id.right_title).performClick();
        Activity history = follow(a);
        View row = row(history, 0);
        assertEquals("课程页面打不开", text(row, R.id.tv_content));
        assertEquals("反馈类型：功能异常", text(row, R.id.tv_feedback_type));
        // One picture view in the row's grid, for the one picture sent.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.ngv_view)).getChildCount());
        // The platform has not replied yet, so the reply part is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.ll_reply).getVisibility());
    }

    @Test
    public void theHistoryListsTheUsersFeedbackWithThePlatformsReply() {
        loggedIn();
        Activity a = start(HistoricalFeedbackActivity.class);
        View row = row(a, 0);
        assertEquals("视频课程加载有点慢", text(row, R.id.tv_content));
        assertEquals("反馈类型：体验问题", text(row, R.id.tv_feedback_type));
        // The seeded account's first feedback carries a reply, so the reply text shows with its
        // label.
        assertEquals("平台回复：感谢反馈，我们已优化视频加载速度。", text(row, R.id.tv_reply));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_reply).getVisibility());
    }

    @Test
    public void aUserWithoutFeedbackSeesTheEmptyView() {
        // A fresh account, so the history has nothing to list.
        server.addUser("13700000002", "abc123");
        assertEquals(MAIN, login("13700000002", "abc123"));
        Activity a = start(HistoricalFeedbackActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rv_view).getVisibility());
    }
}
