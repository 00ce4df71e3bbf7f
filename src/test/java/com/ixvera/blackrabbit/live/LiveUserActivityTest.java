/*
 * Tests the anchor's member list for a running room. openMembers starts a room, joins its IM group
 * as the anchor, lets a second user enter under a nickname, and opens the list with eight empty
 * seats. Actions on row 0, the viewer, are then checked on three sides: the toast and button label
 * on the list, the group state held by StandInCloud or the backend, and the last custom message
 * that reached the viewer's phone.
 */
package com.ixvera.blackrabbit.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.ui.live.activity.LiveUserActivity;
import com.ixvera.blackrabbit.ui.mine.activity.BlackActivity;
import com.tencent.imsdk.v2.StandInCloud;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class LiveUserActivityTest extends LiveTest {
    /**
     * Set by openMembers so that tests can read the room's id and groupId afterwards.
     */
    private JsonObject room;

    private Activity openMembers() {
        room = startedRoom();
        String groupId = room.get("groupId").getAsString();
        // The anchor joins its own group before the viewer does. viewerJoins ends with the
        // anchor's IM login current again, so the list is built from the anchor's side.
        V2TIMManager.getInstance().joinGroup(groupId, "", null);
        idle();
        viewerJoins(groupId, "小白");
        ArrayList<String> seats = new ArrayList<>();
        // Eight nulls give maiListId eight seats with none taken.
        for (int i = 0; i < 8; i++) seats.add(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveUserActivity.class)
                .putExtra("groupId", groupId).putExtra("liveId", room.get("id").getAsString())
                .putStringArrayListExtra("maiListId", seats);
        Activity a = Robolectric.buildActivity(LiveUserActivity.class, intent).setup().get();
        idle();
        return a;
    }

    @Test
    public void muteForMinutesThenUnmute() {
        Activity a = openMembers();
        assertEquals("小白", text(row(a, R.id.rv_view, 0), R.id.tv_name));
        // tv_mute opens a popup instead of acting at once. Minute mode plus 10 typed into et_num
        // mutes the viewer for ten minutes.
        row(a, R.id.rv_view, 0).findViewById(R.id.tv_mute).performClick();
        idle();
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.iv_select_minute).performClick();
        idle();
        ((EditText) pop.getContentView().findViewById(R.id.et_num)).setText("10");
        pop.getContentView().findViewById(R.id.btn_right).performClick();
        idle();
        assertEquals("禁言成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInCloud.mutedMembers(room.get("groupId").getAsString()).containsKey(viewerId));
        assertTrue(viewerGot.get(viewerGot.size() - 1).contains("主播把小白禁言了10分钟"));
        // The row's button now offers to lift the mute, so the next tap on it goes the other way.
        assertEquals("取消禁言", text(row(a, R.id.rv_view, 0), R.id.tv_mute));

        // With the viewer muted, the same button asks for confirmation and then lifts the mute,
        // which leaves no muted members in the group.
        row(a, R.id.rv_view, 0).findViewById(R.id.tv_mute).performClick();
        idle();
        confirmDialog();
        assertTrue(StandInCloud.mutedMembers(room.get("groupId").getAsString()).isEmpty());
        assertTrue(viewerGot.get(viewerGot.size() - 1).contains("主播把小白取消了禁言"));
        assertEquals("禁言", text(row(a, R.id.rv_view, 0), R.id.tv_mute));
    }

    @Test
    public void minutesAreNeededUnlessTheMuteIsForTheWholeLive() {
        Activity a = openMembers();
        row(a, R.id.rv_view, 0).findViewById(R.id.tv_mute).performClick();
        idle();
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Minute mode with an empty minutes field is refused with a toast before anything is sent.
        for (int id : new int[]{R.id.iv_select_minute, R.id.btn_right}) {
            pop.findViewById(id).performClick();
            idle();
        }
        assertEquals("请输入禁言分钟", ShadowToast.getTextOfLatestToast());
        // Whole-live mode needs no minutes. It sends secondsTime 86400, that is 24 × 3600 seconds,
        // together with showAll true.
        for (int id : new int[]{R.id.iv_select_all, R.id.btn_right}) {
            pop.findViewById(id).performClick();
            idle();
        }
        assertEquals("禁言成功", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInCloud.mutedMembers(room.get("groupId").getAsString()).containsKey(viewerId));
        String sent = viewerGot.get(viewerGot.size() - 1);
        assertTrue(sent.contains("主播把小白全场禁言了") && sent.contains("\"secondsTime\":86400") && sent.contains("\"showAll\":true"));
    }

    @Test
    public void inviteDropKickAndBlacklistReachTheViewer() {
        Activity a = openMembers();
        // tv_under_wheat sends cmd 34964 addressed to the viewer by toUserId, and the row's label
        // turns to 下麦.
        row(a, R.id.rv_view, 0).findViewById(R.id.tv_under_wheat).performClick();
        idle();
        assertTrue(viewerGot.get(viewerGot.size() - 1).contains("\"cmd\":34964"));
        assertTrue(viewerGot.get(viewerGot.size() - 1).contains("\"toUserId\":\"" + viewerId));
        assertEquals("下麦", text(row(a, R.id.rv_view, 0), R.id.tv_under_wheat));
        // another viewer enters: the list is built again and keeps the invite
        imLogin("10002");
        V2TIMManager.getInstance().joinGroup(room.get("groupId").getAsString(), "", null);
        idle();
        imLogin(ANCHOR_ID);
        assertEquals("下麦", text(row(a, R.id.rv_view, 0), R.id.tv_under_wheat));
        row(a, R.id.rv_view, 0).findViewById(R.id.tv_under_wheat).performClick();
        idle();
        assertTrue(viewerGot.get(viewerGot.size() - 1).contains("\"cmd\":34961"));

        // tv_propose and tv_black both act only after the two-button dialog is confirmed.
        row(a, R.id.rv_view, 0).findViewById(R.id.tv_propose).performClick();
        idle();
        confirmDialog();
        assertEquals("踢出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(viewerGot.get(viewerGot.size() - 1).contains("主播把小白踢出了直播间"));

        row(a, R.id.rv_view, 0).findViewById(R.id.tv_black).performClick();
        idle();
        confirmDialog();
        assertEquals("加入黑名单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(viewerGot.get(viewerGot.size() - 1).contains("主播把小白加入了黑名单"));
        // Once the viewer is blacklisted, the backend refuses the viewer's own query for the room
        // with this message.
        JsonObject refused = call("live/queryGroupLiveById", viewerToken, "liveId", room.get("id").getAsString());
        assertEquals("您已被主播拉黑", refused.get("message").getAsString());

        // right_title leads to the blacklist screen.
        click(a, R.id.right_title);
        assertEquals(BlackActivity.class.getName(), nextStarted(a));
    }
}
