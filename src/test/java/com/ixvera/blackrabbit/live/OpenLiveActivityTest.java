/*
 * Tests the anchor's live room screen against the backend and chat services the test base class
 * runs. Each test opens the room through openRoom, which fills the shared room and groupId fields,
 * and then plays messages or server actions from a viewer's side. Between steps the test calls
 * idle() so queued callbacks are delivered before the screen is checked. Acting as the viewer
 * takes imLogin(viewerId) and then a switch back to ANCHOR_ID, so that later steps run as the
 * anchor again. Closing paths are checked on two sides: the next activity started and the
 * liveStatus the server stores.
 */
package com.ixvera.blackrabbit.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.server.LiveApi;
import com.ixvera.blackrabbit.ui.live.OpenLiveActivity;
import com.ixvera.blackrabbit.ui.live.activity.LiveCloseActivity;
import com.ixvera.blackrabbit.ui.live.adapter.LianMaiLiveAdapter;
import com.ixvera.blackrabbit.ui.live.bean.EndLiveBean;
import com.ixvera.blackrabbit.ui.live.bean.LiveRoomBean;
import com.tencent.imsdk.v2.StandInCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import cn.qssq666.giftmodule.periscope.GiftAnimLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.ContextWrapper;

/**
 * The room JSON and its chat group id are set by openRoom for each test and read by the test that
 * follows, so any test that uses them must open a room first.
 */
public class OpenLiveActivityTest extends LiveTest {
    private JsonObject room;
    private String groupId;

    /** The anchor's room, live: as LiveStartWaitActivity opens it after live/startLive. */
    private Activity openRoom() {
        // The bean handed to the screen is built by Gson from this same JSON, so the screen's data
        // and the test's expectations come from one record.
        room = startedRoom();
        groupId = room.get("groupId").getAsString();
        // With isRequest false the screen is given the full room; the last test passes only an id
        // with isRequest true instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenLiveActivity.class)
                .putExtra("liveRoomBean", new Gson().fromJson(room, LiveRoomBean.class))
                .putExtra("isRequest", false);
        // setup() runs the lifecycle through resume, and idle() then lets the first server and
        // chat callbacks land before any assertion.
        Activity a = Robolectric.buildActivity(OpenLiveActivity.class, intent).setup().get();
        idle();
        return a;
    }

    private int chatCount(Activity a) {
        // The count comes from the chat list's adapter, so it is the number of rows bound, not the
        // number on screen.
        return ((RecyclerView) a.findViewById(R.id.rc_view)).getAdapter().getItemCount();
    }

    private String lastChat(Activity a) {
        // It reads the last adapter position; on an empty chat that position is -1, so it is only
        // used after a message is expected.
        return text(row(a, R.id.rc_view, chatCount(a) - 1), R.id.tv_content);
    }

    @Test
    public void theRoomShowsTheAnchorAndPushesAndKeepsItsHeartbeat() {
        Activity a = openRoom();
        assertEquals("小兔老师", text(a, R.id.tv_name));
        assertEquals("房间号：10001", text(a, R.id.tv_room_id));
        assertEquals("官方提醒：请勿发布与违法犯罪相关的言论及其他行为，谨防上当受骗", lastChat(a));
        assertEquals("直播中请文明发言，禁止发布违法违规内容。", text(a, R.id.tv_live_tip));
        // A refreshTime in the server's stored record shows the screen has reported to the server
        // at least once since it opened.
        assertTrue(LiveApi.stored(server, room.get("id").getAsString()).has("refreshTime"));
    }

    @Test
    public void aViewerEntersChatsGivesAGiftAndLeaves() {
        Activity a = openRoom();
        viewerJoins(groupId, "小白");
        assertEquals("小白进来陪你聚会聊天", lastChat(a));
        assertEquals("1人观看", text(a, R.id.tv_look_count));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rlv_user_photo)).getAdapter().getItemCount());
        // The newest message the viewer received must list the viewer as the first entry of
        // userLineList.
        assertTrue(viewerGot.get(viewerGot.size() - 1).contains("\"userLineList\":[{\"userId\":\"" + viewerId));

        // The group message has to be sent from the viewer's chat login, and the anchor's login is
        // restored before the anchor's chat is read.
        imLogin(viewerId);
        V2TIMManager.getInstance().sendGroupTextMessage("老师好", groupId, 1, null);
        idle();
        imLogin(ANCHOR_ID);
        assertEquals("小白：老师好", lastChat(a));

        viewerSends(groupId, "{\"cmd\":\"CustomCmdMsg\",\"data\":{\"cmd\":273,\"name\":\"打赏了玫瑰\",\"thumbs\":\"\",\"userId\":\""
                + viewerId + "\",\"userName\":\"小白\"}}");
        assertEquals("小白打赏了玫瑰", lastChat(a));
        // A gift message adds exactly one bar to this layout; tapping its head image opens a page
        // whose userId extra is the giver.
        GiftAnimLayout bars = a.findViewById(R.id.galt_little_gift);
        assertEquals(1, bars.getChildCount());
        bars.getChildAt(0).findViewById(R.id.iv_head).performClick();
        assertEquals(viewerId, Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("userId"));

        imLogin(viewerId);
        V2TIMManager.getInstance().quitGroup(groupId, null);
        idle();
        imLogin(ANCHOR_ID);
        assertEquals("小白离开房间", lastChat(a));
        assertEquals("0人观看", text(a, R.id.tv_look_count));
    }

    @Test
    public void coHostRequestAcceptedTakesASeatAndRefusalIsToldToTheViewer() {
        Activity a = openRoom();
        viewerJoins(groupId, "小白");
        viewerSends(groupId, "{\"cmd\":\"CustomCmdMsg\",\"data\":{\"cmd\":34952,\"userId\":\"" + viewerId + "\",\"userName\":\"小白\"}}");
        // The request message opens a dialog, and its text carries the viewer's name.
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.txt_tips);
        assertEquals("小白申请连麦，是否同意？", tips.getText().toString());
        confirmDialog();
        // After the anchor accepts, the newest message to the viewer has to carry 34953 and name
        // the viewer as toUserId.
        assertTrue(viewerGot.get(viewerGot.size() - 1).contains("\"cmd\":34953"));
        assertTrue(viewerGot.get(viewerGot.size() - 1).contains("\"toUserId\":\"" + viewerId + "\""));

        // the viewer's phone goes on the mic in the room's TRTC room
        TRTCCloud phone = TRTCCloud.sharedInstance(new ContextWrapper(RuntimeEnvironment.getApplication()));
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = com.ixvera.blackrabbit.AppApplication.SDK_APP_ID;
        params.userId = viewerId;
        params.userSig = StandInCloud.userSig(viewerId);
        // The phone joins the room's voiceRoomId with the viewer's id, so the anchor's seat list
        // can match the audio user to the accepted viewer.
        params.roomId = room.get("voiceRoomId").getAsInt();
        params.role = 21;
        phone.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        // It enters with one role and switches before starting local audio, so the seat fills only
        // once the viewer sends audio.
        phone.switchRole(20);
        phone.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
        idle();
        RecyclerView seats = a.findViewById(R.id.rl_mai);
        assertEquals(viewerId, ((LianMaiLiveAdapter) seats.getAdapter()).getData().get(0).getUserId());
        phone.exitRoom();
        idle();
        // The seat stays in the list after the viewer exits the room, but its userId is cleared.
        assertNull(((LianMaiLiveAdapter) seats.getAdapter()).getData().get(0).getUserId());

        viewerSends(groupId, "{\"cmd\":\"CustomCmdMsg\",\"data\":{\"cmd\":34952,\"userId\":\"" + viewerId + "\",\"userName\":\"小白\"}}");
        // The left button of the same dialog refuses the request, and the newest message to the
        // viewer then carries 34960.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        idle();
        assertTrue(viewerGot.get(viewerGot.size() - 1).contains("\"cmd\":34960"));
        // the viewer refuses the anchor's invitation
        viewerSends(groupId, "{\"cmd\":\"CustomCmdMsg\",\"data\":{\"cmd\":34960,\"toUserId\":\"" + ANCHOR_ID
                + "\",\"userId\":\"" + viewerId + "\",\"userName\":\"小白\"}}");
        assertEquals("小白拒绝了您的连麦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearChatSwitchCameraAndTheAnchorsButtons() {
        Activity a = openRoom();
        click(a, R.id.iv_open_clear);
        confirmDialog();
        assertEquals(0, chatCount(a));
        click(a, R.id.iv_open_switch);
        assertEquals("切换后置摄像头", ShadowToast.getTextOfLatestToast());
        click(a, R.id.riv_head);
        Intent profile = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ANCHOR_ID, profile.getStringExtra("userId"));
        click(a, R.id.tv_user);
        Intent users = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(groupId, users.getStringExtra("groupId"));
        // The users page gets the full seat list of eight ids, empty seats included.
        assertEquals(8, users.getStringArrayListExtra("maiListId").size());
        click(a, R.id.tv_gift);
        assertEquals(room.get("id").getAsString(), Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("liveId"));
    }

    @Test
    public void endingTheLiveShowsTheCloseScreenWithTheServersFigures() {
        Activity a = openRoom();
        viewerJoins(groupId, "小白");
        String liveId = room.get("id").getAsString();
        // The viewer's query and the follow, payment and gift below all happen before the close,
        // so the close screen's figures are 1 viewer, 10 coins and 1 new fan.
        call("live/queryGroupLiveById", viewerToken, "liveId", liveId);
        // 10002 becomes a fan during the live
        String fan = call("user/login", null, "mobile", "13800000002", "password", "abc123")
                .getAsJsonObject("data").get("token").getAsString();
        call("user/userFollowersFans/add", fan, "followersUserId", ANCHOR_ID, "liveId", liveId);
        // The payment has to go through before the gift is given.
        paidOrder("13800000008", "pay/aliPay", "1");
        call("live/liveGift/giveGift", viewerToken, "liveId", liveId, "giftId", "4");
        click(a, R.id.iv_close);
        confirmDialog();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(LiveCloseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Ending moves the stored liveStatus from 1, as seen in the admin test, to 2.
        assertEquals(2, LiveApi.stored(server, room.get("id").getAsString()).get("liveStatus").getAsInt());

        // The close screen is built from the intent the room started, so it shows the bean the
        // room passed on.
        Activity close = Robolectric.buildActivity(LiveCloseActivity.class, next).setup().get();
        EndLiveBean bean = (EndLiveBean) next.getSerializableExtra("endLiveBean");
        // The duration is read from the bean rather than fixed, because it depends on how long the
        // test took to run.
        assertEquals("直播时长：" + bean.getShowDuration(), text(close, R.id.tv_duration));
        assertEquals("观看人数：1", text(close, R.id.tv_chat_num));
        assertEquals("收到小兔币：10", text(close, R.id.tv_money));
        assertEquals("新增粉丝：1", text(close, R.id.tv_followers));
    }

    @Test
    public void backAsksTooAndEndsTheSameWay() {
        Activity a = openRoom();
        // Back does not end the live by itself; the confirmation dialog is shown first, and only
        // confirming it starts the close screen.
        a.onBackPressed();
        idle();
        confirmDialog();
        assertEquals(LiveCloseActivity.class.getName(), nextStarted(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anAdminCloseEndsTheLiveWithItsToastAndNoCloseScreen() {
        Activity a = openRoom();
        // the same command from a viewer in the group ends nothing
        viewerJoins(groupId, "小白");
        // The command comes through the group from a viewer, so the screen has to ignore it: it
        // keeps running and the server status stays 1.
        viewerSends(groupId, "{\"data\":{\"cmd\":999}}");
        assertFalse(a.isFinishing());
        assertEquals(1, LiveApi.stored(server, room.get("id").getAsString()).get("liveStatus").getAsInt());

        LiveApi.adminClose(server, room.get("id").getAsString());
        idle();
        assertEquals("直播过程存在违规操作，后台管理员已把您直播间关闭", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // An admin close finishes the screen after its toast and opens no close screen.
        assertNull(nextStarted(a));
        assertEquals(2, LiveApi.stored(server, room.get("id").getAsString()).get("liveStatus").getAsInt());
    }

    @Test
    public void aMuteEndsWhenTheViewersTimerAsksAndWhenTheViewerLeaves() throws InterruptedException {
        openRoom();
        viewerJoins(groupId, "小白");
        // a muted member can send nothing until the mute runs out, when its timer asks the anchor
        V2TIMManager.getGroupManager().muteGroupMember(groupId, viewerId, 1, null);
        idle();
        Thread.sleep(1100);
        viewerSends(groupId, "{\"cmd\":\"CustomCmdMsg\",\"data\":{\"cmd\":277,\"userId\":\"" + viewerId + "\"}}");
        assertEquals("取消禁言成功", ShadowToast.getTextOfLatestToast());

        // A 600 s mute still in force when the viewer quits has to be lifted, which shows up as an
        // empty muted list for the group.
        V2TIMManager.getGroupManager().muteGroupMember(groupId, viewerId, 600, null);
        idle();
        imLogin(viewerId);
        V2TIMManager.getInstance().quitGroup(groupId, null);
        idle();
        assertTrue(StandInCloud.mutedMembers(groupId).isEmpty());
    }

    @Test
    public void reopeningOwnRoomByItsIdFetchesTheRoom() {
        room = startedRoom();
        // The bean carries only the id, so the room details the screen uses must come from its own
        // fetch, and the join message proves the chat group was found.
        LiveRoomBean idOnly = new LiveRoomBean();
        idOnly.setId(room.get("id").getAsString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenLiveActivity.class)
                .putExtra("liveRoomBean", idOnly).putExtra("isRequest", true);
        Activity a = Robolectric.buildActivity(OpenLiveActivity.class, intent).setup().get();
        idle();
        viewerJoins(room.get("groupId").getAsString(), "小白");
        assertEquals("小白进来陪你聚会聊天", lastChat(a));
    }
}
