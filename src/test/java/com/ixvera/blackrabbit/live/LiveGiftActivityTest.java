/*
 * Robolectric tests of the screen listing the gifts a live has received. open starts the screen
 * for a liveId extra and idles the looper, so the backend's answers land before any view is read.
 * Each test then reads the total, the rows and the paging through LiveTest's helpers.
 */
package com.ixvera.blackrabbit.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.live.activity.LiveGiftActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LiveGiftActivityTest extends LiveTest {

    private Activity open(String liveId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveGiftActivity.class).putExtra("liveId", liveId);
        Activity a = Robolectric.buildActivity(LiveGiftActivity.class, intent).setup().get();
        // idle() runs the queued main-looper work, so the screen's first load has finished before
        // the caller reads views.
        idle();
        return a;
    }

    @Test
    public void giftsReceivedArePagedWithTheirTotal() {
        // the seeded live 1 received 12 gifts worth 136 gold
        Activity a = open("1");
        RecyclerView rv = a.findViewById(R.id.rv_view);
        // The header total is the sum over every gift the live received, not only the rows on the
        // first page.
        assertEquals("136小兔币", text(a, R.id.tv_money));
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("小兔粉丝3", text(row(a, R.id.rv_view, 0), R.id.tv_user_name));
        assertEquals("30小兔币", text(row(a, R.id.rv_view, 0), R.id.tv_money));

        // Load-more appends the last 2 of the 12 gifts to the first page of 10. Refresh then
        // reloads only the first page, so the count falls back from 12 to 10.
        pull(a, false);
        assertEquals(12, rv.getAdapter().getItemCount());
        pull(a, true);
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void aLiveWithNoGiftsShowsTheEmptyView() {
        // A room that has just been started has no gift rows, so the total reads zero and the
        // empty layout takes the list's place.
        Activity a = open(startedRoom().get("id").getAsString());
        assertEquals("0小兔币", text(a, R.id.tv_money));
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rv_view).getVisibility());
    }
}
