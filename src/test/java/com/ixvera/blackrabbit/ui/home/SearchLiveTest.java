/*
 * Checks the live tab of the search against rooms made on the test server: startedRoom gives the
 * signed-in user's own live room, and a second user created here makes and starts another, so two
 * rooms are live. A word found in both themes lists both rooms; tapping one's own room starts the
 * anchor screen with the room bean, tapping the other user's room starts the viewer screen with
 * its id, and a narrower word leaves only the matching room.
 */
package com.ixvera.blackrabbit.ui.home;

import static com.ixvera.blackrabbit.ui.home.SearchTest.list;
import static com.ixvera.blackrabbit.ui.home.SearchTest.search;
import static com.ixvera.blackrabbit.ui.home.SearchTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.live.LiveTest;
import com.ixvera.blackrabbit.ui.home.activity.HomeSearchActivity;
import com.ixvera.blackrabbit.ui.home.fragment.SearchLiveFragment;
import com.ixvera.blackrabbit.ui.live.bean.LiveRoomBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The live tab of the search: the rooms that are live, the user's own opening the anchor's screen. */
public class SearchLiveTest extends LiveTest {

    @Test
    public void liveRoomsAreFoundByThemeAndOpenTheAnchorsOrTheViewersScreen() {
        JsonObject own = startedRoom();
        server.addUser("13900000003", "abc123");
        // The second user's token from its login reply goes into the create and start calls, so
        // the new room belongs to that user and not to the signed-in one.
        String token = call("user/login", null, "mobile", "13900000003", "password", "abc123")
                .getAsJsonObject("data").get("token").getAsString();
        JsonObject other = call("live/createLive", token, "theme", "摄影直播", "liveTypeId", "1", "thumb", "").getAsJsonObject("data");
        call("live/startLive", token, "liveId", other.get("id").getAsString());

        HomeSearchActivity a = SearchTest.show(Robolectric.buildActivity(HomeSearchActivity.class).setup().get());
        search(a, "直播");
        RecyclerView rooms = list(a, 2, SearchLiveFragment.class);
        // the seeded room has ended: only the two live ones
        assertEquals(2, rooms.getAdapter().getItemCount());
        assertEquals("晚间直播", text(SearchTest.row(rooms, 0), R.id.tv_title));
        assertEquals("用户0003", text(SearchTest.row(rooms, 1), R.id.tv_name));

        SearchTest.row(rooms, 0).performClick();
        Intent anchor = started(a);
        assertTrue(anchor.getComponent().getClassName().endsWith("ui.live.OpenLiveActivity"));
        // The anchor screen gets isRequest set and the whole room bean, whose id must be that of
        // the user's own room.
        assertTrue(anchor.getBooleanExtra("isRequest", false));
        assertEquals(own.get("id").getAsString(), ((LiveRoomBean) anchor.getSerializableExtra("liveRoomBean")).getId());
        SearchTest.row(rooms, 1).performClick();
        Intent viewer = started(a);
        assertTrue(viewer.getComponent().getClassName().endsWith("LookLiveActivity"));
        // The viewer screen gets only the room id, as the liveinfoId string extra.
        assertEquals(other.get("id").getAsString(), viewer.getStringExtra("liveinfoId"));

        search(a, "摄影");
        // Only the second room's theme contains this word, so exactly one row is left.
        assertEquals(1, list(a, 2, SearchLiveFragment.class).getAdapter().getItemCount());
    }
}
