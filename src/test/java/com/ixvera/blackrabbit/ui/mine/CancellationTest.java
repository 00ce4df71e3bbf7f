/*
 * Walks an account cancellation from the account screen. The state screen offers the form. The
 * form's first step rejects a missing type and then a blank reason. The second step's confirmed
 * request logs the user out. A new login finds the request shown as being processed, along with
 * its reason. The server and the application's user carry over between the two logins, so the
 * steps must stay in this order.
 */
package com.ixvera.blackrabbit.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.mine.activity.AccountActivity;
import com.ixvera.blackrabbit.ui.mine.activity.CancellationActivity;

import org.junit.Test;
import org.robolectric.Shadows;

public class CancellationTest extends AccountTestBase {

    @Test
    public void aConfirmedRequestIsRecordedAndLogsOutThenShowsInReview() {
        loggedIn();
        Activity account = start(AccountActivity.class);
        click(account, R.id.tv_cancellation);
        Activity state = follow(account);
        // Before any request, the apply part shows and the deal part is hidden. The later check of
        // the same screen expects apply hidden.
        assertEquals(View.VISIBLE, state.findViewById(R.id.ll_apply).getVisibility());
        assertEquals(View.GONE, state.findViewById(R.id.ll_deal).getVisibility());
        // the explanation from the config
        assertTrue(Shadows.shadowOf((WebView) state.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("7个工作日内审核"));
        click(state, R.id.tv_write_apply);
        Activity first = follow(state);

        click(first, R.id.tv_next);
        assertEquals("请选择注销账号类型", toast());
        RecyclerView types = first.findViewById(R.id.rv_reasons);
        // Measured and laid out by hand to a fixed box so that findViewHolderForAdapterPosition
        // returns holders for the three rows.
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1000);
        assertEquals(3, types.getAdapter().getItemCount());
        // Picks the second of the three types, so the next refusal can only be about the reason.
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Two spaces must count as no reason, since the same reason prompt follows as for an empty
        // field.
        type(first, R.id.edt_content, "  ");
        click(first, R.id.tv_next);
        assertEquals("请输入注销账号原因", toast());
        type(first, R.id.edt_content, "换号了");
        click(first, R.id.tv_next);

        Activity second = follow(first);
        click(second, R.id.tv_continue);
        // Confirming the dialog sends the request. The app then shows the success toast, goes to
        // login and clears userInfo.
        confirmDialog();
        assertEquals("注销成功", toast());
        assertEquals("com.ixvera.blackrabbit.ui.login.activity.LoginActivity", nextStarted(second));
        assertNull(AppApplication.getInstance().userInfo);

        // Same account again. The screen opened directly must now show the stored request rather
        // than the form.
        loggedIn();
        Activity again = start(CancellationActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.ll_apply).getVisibility());
        assertEquals("处理中", ((TextView) again.findViewById(R.id.tv_status)).getText().toString());
        // The reason typed in the form comes back after the label, which ties this row to the
        // request made above.
        assertEquals("注销理由：换号了", ((TextView) again.findViewById(R.id.tv_reason)).getText().toString());
    }
}
