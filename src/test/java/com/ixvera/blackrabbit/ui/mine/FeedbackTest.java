package com.ixvera.blackrabbit.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.activity.HistoricalFeedbackActivity;

import org.junit.Test;

public class FeedbackTest extends AccountTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.rv_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theHistoryListsTheUsersFeedbackWithThePlatformsReply() {
        loggedIn();
        Activity a = start(HistoricalFeedbackActivity.class);
        View row = row(a, 0);
        assertEquals("视频课程加载有点慢", text(row, R.id.tv_content));
        assertEquals("反馈类型：体验问题", text(row, R.id.tv_feedback_type));
        assertEquals("平台回复：感谢反馈，我们已优化视频加载速度。", text(row, R.id.tv_reply));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_reply).getVisibility());
    }

    @Test
    public void aUserWithoutFeedbackSeesTheEmptyView() {
        server.addUser("13700000002", "abc123");
        assertEquals(MAIN, login("13700000002", "abc123"));
        Activity a = start(HistoricalFeedbackActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rv_view).getVisibility());
    }
}
