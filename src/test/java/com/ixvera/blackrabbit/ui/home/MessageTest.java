package com.ixvera.blackrabbit.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.utils.SPUtils;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.AppTest;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.home.activity.SystemMessagesActivity;
import com.ixvera.blackrabbit.ui.login.activity.LoginActivity;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MessageTest extends AppTest {

    /** Logs in through the login screen (account stored, IM logged in). */
    static void logIn(String mobile) {
        SPUtils.getInstance().put(AppApplication.getInstance(), "isFirst", "true");
        AppApplication.getInstance().initSDK();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.edt_phone, mobile);
        type(a, R.id.edt_pwd, "abc123");
        click(a, R.id.tv_sure);
    }

    /** Pulls up for the next page: the layout's load-more listener, as a drag past the end calls it. */
    static void loadMore(Activity a, int id) throws Exception {
        SmartRefreshLayout layout = a.findViewById(id);
        Field f = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        idle();
    }

    @Test
    public void systemMessagesArePagedNewestFirstAndAResumeDoesNotRepeatAPage() throws Exception {
        logIn("13800000001");
        for (int i = 1; i <= 10; i++) {
            server.addMessage("10001", 1, "通知" + i, "内容" + i, null, null);
        }
        ActivityController<SystemMessagesActivity> c = Robolectric.buildActivity(SystemMessagesActivity.class).setup();
        idle();
        RecyclerView list = c.get().findViewById(R.id.rlv_messages_list);
        assertEquals(10, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals("通知10", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        loadMore(c.get(), R.id.refresh_layout);
        assertEquals(12, list.getAdapter().getItemCount());

        c.pause().resume();
        idle();
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
