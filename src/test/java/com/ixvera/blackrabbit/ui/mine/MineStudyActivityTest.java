/*
 * Checks the my-study list's pull actions. Each case adds a new user, logs in and opens the list.
 * A refresh and a load-more must each return the layout to its idle state, and a load-more made
 * offline must show the network error toast. The looper is moved three seconds after each pull so
 * the layout's delayed steps and the request finish before the state or toast is read.
 */
package com.ixvera.blackrabbit.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixvera.blackrabbit.AppTest;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.course.CourseDetailsActivityTest;
import com.ixvera.blackrabbit.ui.mine.activity.MineStudyActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MineStudyActivityTest extends AppTest {

    /** My study list of a new user of this phone, logged in. */
    private Activity myStudy(String phone) {
        // A new phone per case keeps other cases' studies out of the list.
        server.addUser(phone, "abc123");
        CourseDetailsActivityTest.logIn(phone);
        Activity a = Robolectric.buildActivity(MineStudyActivity.class).setup().get();
        idle();
        return a;
    }

    @Test
    public void pullingTheStudyListToRefreshOrLoadMoreEndsItsSpinner() {
        Activity a = myStudy("13912340005");
        SmartRefreshLayout list = a.findViewById(R.id.sl_view);
        list.autoRefresh();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        idle();
        // None means the spinner has ended. A refresh whose end was never signalled would leave
        // the layout in a refreshing state.
        assertEquals(RefreshState.None, list.getState());
        list.autoLoadMore();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        idle();
        // The same holds for load-more, which ends through its own path.
        assertEquals(RefreshState.None, list.getState());
    }

    @Test
    public void aLoadMoreThatFailsOnANetworkErrorSaysSo() {
        Activity a = myStudy("13912340009");
        offline();
        ((SmartRefreshLayout) a.findViewById(R.id.sl_view)).autoLoadMore();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        idle();
        // The network comes back before the assert, so a failed assert cannot leave it off.
        online();
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
