/*
 * Tests LookLiveActivity, the viewer's room screen, against a live room run by the anchor's IM
 * login. enter starts the room as the anchor, registers a listener that records what reaches the
 * anchor and joins the group. It then switches both the app account and the IM login to the viewer
 * before opening the screen. anchorSends flips the IM login to the anchor for one custom message
 * and back, so each assertion that follows sees the viewer's screen react. Chat, follow, share,
 * gifts, recharge, the mic, mutes, kicks and blacklisting are each followed to the toast, label or
 * message they produce.
 */
package com.ixvera.blackrabbit.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AccountManger;
import com.ixvera.blackrabbit.model.UserDataInfo;
import com.ixvera.blackrabbit.server.BackendServer;
import com.ixvera.blackrabbit.ui.home.activity.OtherUserActivity;
import com.ixvera.blackrabbit.ui.live.activity.LookLiveActivity;
import com.ixvera.blackrabbit.ui.live.activity.ReportActivity;
import com.ixvera.blackrabbit.ui.mine.activity.HistoryMoneyActivity;
import com.ixvera.blackrabbit.ui.mine.activity.MyMoneyActivity;
import com.ixvera.blackrabbit.wxapi.WXPayEntryActivity;
import com.tencent.imsdk.v2.StandInCloud;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The viewer's side: the app's user is the seeded viewer 小白 (no gold); the anchor's room is live
 * and the anchor's phone, a second login of the IM stand-in, is in its group and keeps what
 * reaches it.
 */
public class LookLiveActivityTest extends LiveTest {
    /**
     * The seeded viewer's user id. It must match the account that logs in with the viewer's mobile
     * number.
     */
    private static final String VIEWER_ID = "10008";
    private JsonObject room;
    private String groupId;
    /**
     * Kept from enter so that tests can destroy the screen and run its teardown.
     */
    private ActivityController<LookLiveActivity> controller;
    /** What reached the anchor's phone: group texts, and custom messages as JSON. */
    private final List<String> anchorGot = new ArrayList<>();

    @After
    public void defaultKey() {
        System.clearProperty("im.secretKey");
    }

    private Activity enter() {
        room = startedRoom();
        groupId = room.get("groupId").getAsString();
        // Registered while the anchor's IM login is current, so it records what reaches the
        // anchor's phone: group texts as they are, and custom messages decoded as UTF-8.
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                anchorGot.add(text);
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] data) {
                anchorGot.add(new String(data, StandardCharsets.UTF_8));
            }
        });
        V2TIMManager.getInstance().joinGroup(groupId, "", null);
        idle();
        // the phone in hand is now the viewer's
        JsonObject data = call("user/login", null, "mobile", "13800000008", "password", "abc123").getAsJsonObject("data");
        // Both the app account and the IM login move to the viewer. viewerToken later reads the
        // token from this account.
        AccountManger.getInstance(AppApplication.getInstance()).setUserInfo(new Gson().fromJson(data, UserDataInfo.class));
        imLogin(VIEWER_ID);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookLiveActivity.class)
                .putExtra("liveinfoId", room.get("id").getAsString());
        // setup runs create, start and resume, and idle then lets the screen's loading and group
        // join finish.
        controller = Robolectric.buildActivity(LookLiveActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    /** The anchor's phone sends a room command (IMUtils' JSON); then the viewer's phone is in hand again. */
    private void anchorSends(String dataJson) {
        imLogin(ANCHOR_ID);
        // The payload is wrapped with cmd CustomCmdMsg and the given JSON as data. That is the
        // envelope the screen parses for room commands.
        V2TIMManager.getInstance().sendGroupCustomMessage(("{\"cmd\":\"CustomCmdMsg\",\"data\":" + dataJson + "}")
                .getBytes(StandardCharsets.UTF_8), groupId, 1, null);
        idle();
        imLogin(VIEWER_ID);
    }

    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String lastChat(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_view);
        // The newest chat line is at the adapter's last position.
        return chat(a, rv.getAdapter().getItemCount() - 1);
    }

    private static String chat(Activity a, int position) {
        return text(row(a, R.id.rv_view, position), R.id.tv_content);
    }

    private void giveGift(Activity a, int index) {
        click(a, R.id.tv_gift);
        View pop = popup().getContentView();
        ViewPager pager = pop.findViewById(R.id.vp_content);
        // Only the pager's first page is used, so index must fall on that page.
        GridView page = (GridView) pager.getChildAt(0);
        // performItemClick with a null view still reaches the grid's item listener with the
        // position.
        page.performItemClick(null, index, index);
        pop.findViewById(R.id.tv_send).performClick();
        idle();
    }

    private int gold() {
        // Asks the backend for the viewer's remaining gold using the token of the account now in
        // the app. The figure is only the viewer's after enter has switched accounts.
        return call("userinfo/userInfo", viewerToken(), "user_id", VIEWER_ID).getAsJsonObject("data").get("goldSurplusAll").getAsInt();
    }

    private String viewerToken() {
        return AppApplication.getInstance().userInfo.getToken();
    }

    @Test
    public void enterPlaysTheRoomJoinsItsGroupAndShowsTheAudienceAndSeats() {
        Activity a = enter();
        assertEquals("小兔老师", text(a, R.id.tv_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.et_content).getVisibility());
        // Row 0 is the fixed notice and row 1 is the viewer's own entry line.
        assertEquals("官方提醒：请勿发布与违法犯罪相关的言论及其他行为，谨防上当受骗", chat(a, 0));
        assertEquals("小白进来陪你聚会聊天", chat(a, 1));
        assertEquals("直播中请文明发言，禁止发布违法违规内容。", text(a, R.id.tv_live_tip));

        // 34962 carries the audience list. One entry gives a count of 1 and one avatar.
        anchorSends("{\"cmd\":34962,\"userLineList\":[{\"userId\":\"" + VIEWER_ID + "\",\"userName\":\"小白\"}]}");
        assertEquals("1人观看", text(a, R.id.tv_num));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rlv_user_photo)).getAdapter().getItemCount());
        // 34963 carries the seats. Eight empty objects still make eight seat rows.
        anchorSends("{\"cmd\":34963,\"maiBeanList\":[{},{},{},{},{},{},{},{}]}");
        assertEquals(8, ((RecyclerView) a.findViewById(R.id.rl_mai)).getAdapter().getItemCount());
    }

    @Test
    public void aRoomThatIsNotLiveIsLeftWithTheToast() {
        room = startedRoom();
        // The room is ended before the viewer opens it, so the screen toasts and finishes instead
        // of playing.
        call("live/endLive", token(), "liveId", room.get("id").getAsString(), "settlement", "1");
        JsonObject data = call("user/login", null, "mobile", "13800000008", "password", "abc123").getAsJsonObject("data");
        AccountManger.getInstance(AppApplication.getInstance()).setUserInfo(new Gson().fromJson(data, UserDataInfo.class));
        imLogin(VIEWER_ID);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookLiveActivity.class)
                .putExtra("liveinfoId", room.get("id").getAsString());
        Activity a = Robolectric.buildActivity(LookLiveActivity.class, intent).setup().get();
        idle();
        assertEquals("主播已下线，请观看其他直播", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void chatFollowThenCloseTheRoom() {
        Activity a = enter();
        // The input is a popup with its own et_content. Sending posts a group text; the anchor's
        // listener records it, and the viewer's chat shows it prefixed with the nickname.
        click(a, R.id.et_content);
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.et_content)).setText("主播好");
        pop.findViewById(R.id.tv_send).performClick();
        idle();
        assertTrue(anchorGot.contains("主播好"));
        assertEquals("小白：主播好", lastChat(a));

        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_follow).getVisibility());
        // Following succeeds and hides the follow button.
        click(a, R.id.tv_follow);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.tv_follow).getVisibility());

        // The head image and, below, the report entry both carry the anchor's id as userId.
        click(a, R.id.riv_head);
        Intent profile = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(ANCHOR_ID, profile.getStringExtra("userId"));
        click(a, R.id.tv_share);
        assertTrue(popup().getContentView().findViewById(R.id.tv_share_wx).isShown());
        // 微信 reaches the share stand-in, which comes back cancelled; 举报 is about the anchor
        Shadows.shadowOf(a.getPackageManager()).installPackage(pkg("com.tencent.mm"));
        // With the WeChat package installed the share goes ahead. Its outcome is read from the log
        // line of the cancel callback.
        popup().getContentView().findViewById(R.id.tv_share_wx).performClick();
        idle();
        assertTrue(ShadowLog.getLogsForTag("Network request").stream().anyMatch(l -> l.msg.equals("onCancel: 取消分享")));
        click(a, R.id.tv_share);
        popup().getContentView().findViewById(R.id.tv_report).performClick();
        idle(); // ButterKnife takes clicks again once the looper has run
        Intent report = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(ANCHOR_ID, report.getStringExtra("userId"));

        click(a, R.id.iv_close);
        confirmDialog();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aGiftIsPaidInGoldAndShownOnBothSidesAndTooLittleGoldIsRefused() {
        paidOrder("13800000008", "pay/aliPay", "1"); // 60 gold
        Activity a = enter();
        giveGift(a, 3); // 咖啡, 10 gold
        // The 60 gold bought, minus the 10 the coffee costs, leaves 50.
        assertEquals(50, gold());
        assertTrue(anchorGot.get(anchorGot.size() - 1).contains("打赏了咖啡"));
        assertEquals("小白打赏了咖啡", lastChat(a));
        ViewGroup bars = a.findViewById(R.id.galt_little_gift);
        // The head in the gift bar opens the giver's profile, here the viewer's.
        bars.getChildAt(0).findViewById(R.id.iv_head).performClick();
        assertEquals(VIEWER_ID, Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("userId"));

        giveGift(a, 7); // 跑车, 88 gold
        assertEquals("小兔币余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        // 88 is more than the 50 left, so the gift is refused before any gold moves.
        assertEquals(50, gold());

        click(a, R.id.tv_gift_rank);
        View rank = popup().getContentView();
        RecyclerView rv = rank.findViewById(R.id.rv_view);
        // The rank list sits in a popup rather than the activity, so it is laid out here by hand
        // instead of through row().
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小白", text(first, R.id.tv_name));
        assertEquals("10小兔币", text(first, R.id.tv_money));

        // the gold went to the anchor: both wallets' histories show the gift
        Activity spent = Robolectric.buildActivity(HistoryMoneyActivity.class).setup().get();
        idle();
        // Still as the viewer, the newest row of the spending history is the gift at -10.
        assertEquals("打赏礼物", text(row(spent, R.id.rv_view, 0), R.id.tv_title));
        assertEquals("-10", text(row(spent, R.id.rv_view, 0), R.id.tv_money));
        // anchorToken holds the anchor's whole login data, so the app's account can switch back to
        // the anchor for the wallet checks.
        AccountManger.getInstance(AppApplication.getInstance()).setUserInfo(new Gson().fromJson(anchorToken, UserDataInfo.class));
        Activity wallet = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        idle();
        assertEquals("10", text(wallet, R.id.tv_all_money));
        Activity got = Robolectric.buildActivity(HistoryMoneyActivity.class).setup().get();
        idle();
        // ll_get switches the history to income, where the gift shows as +10.
        click(got, R.id.ll_get);
        assertEquals("直播收礼", text(row(got, R.id.rv_view, 0), R.id.tv_title));
        assertEquals("+10", text(row(got, R.id.rv_view, 0), R.id.tv_money));
    }

    @Test
    public void theGiftListOpenedAgainMarksThePageShown() {
        Activity a = enter();
        // Page 1 is shown first, then the popup is dismissed and opened again.
        click(a, R.id.tv_gift);
        View pop = popup().getContentView();
        ((ViewPager) pop.findViewById(R.id.vp_content)).setCurrentItem(1);
        popup().dismiss();
        click(a, R.id.tv_gift); // the list loads again, on its first page
        ((ViewPager) pop.findViewById(R.id.vp_content)).setCurrentItem(1);
        // pop is the content view from the first opening, reused by the second. The shown page's
        // dot is the wider one, so dot 1 must be wider than dot 0.
        ViewGroup dots = pop.findViewById(R.id.llyt_dot);
        View first = dots.getChildAt(0).findViewById(R.id.v_dot), second = dots.getChildAt(1).findViewById(R.id.v_dot);
        assertTrue(first.getLayoutParams().width < second.getLayoutParams().width);
    }

    @Test
    public void rechargeFromTheGiftPopupEndsInTheCancelBranchOfEitherChannel() {
        Activity a = enter();
        click(a, R.id.tv_gift);
        // The balance entry in the gift popup opens the recharge popup, where the viewer's balance
        // is 0.
        popup().getContentView().findViewById(R.id.tv_money).performClick();
        idle();
        View pop = popup().getContentView();
        assertEquals("余额：0", text(pop, R.id.tv_money));
        // With no Alipay package installed, the default channel stops at a toast.
        pop.findViewById(R.id.tv_open_member).performClick();
        idle();
        assertEquals("请安装支付宝", ShadowToast.getTextOfLatestToast());

        Shadows.shadowOf(a.getPackageManager()).installPackage(pkg("com.eg.android.AlipayGphone"));
        Shadows.shadowOf(a.getPackageManager()).installPackage(pkg("com.tencent.mm"));
        // The looper clock moves on two seconds before each new tap on the pay button.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        pop.findViewById(R.id.tv_open_member).performClick();
        idle();
        // Once the packages are installed the Alipay path runs and ends in its cancel toast.
        assertEquals("支付取消！", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // ll_wx picks WeChat. Paying starts an activity from the application, and building
        // WXPayEntryActivity from that intent delivers its result as the cancel toast.
        pop.findViewById(R.id.ll_wx).performClick();
        idle();
        pop.findViewById(R.id.tv_open_member).performClick();
        idle();
        Intent wx = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        idle();
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
    }

    private static android.content.pm.PackageInfo pkg(String name) {
        // Only packageName is set, which is enough for the package to count as installed in these
        // checks.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        return info;
    }

    @Test
    public void askForTheMicIsAcceptedThenHangUpAndLeaveWithBack() {
        // the backend signs with a key of its own: the room's TRTC seat takes the sig it issued
        System.setProperty("im.secretKey", "the-backends-own-key");
        // The backend is restarted so that it reads the new key. The anchor then logs in again
        // against the new server before anything else happens.
        server.stop();
        server = BackendServer.start();
        logInTheAnchor();
        // Audio and storage are granted before the screen opens, so the mic path is not held up by
        // a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = enter();
        // The anchor's device joins the audio room before the viewer asks, so it hears each change
        // to the viewer's audio.
        List<String> heard = anchorDevice();
        // Asking needs the dialog confirmed and sends cmd 34952 to the anchor. A second ask within
        // 60 seconds is only toasted.
        click(a, R.id.tv_mai);
        confirmDialog();
        assertTrue(anchorGot.get(anchorGot.size() - 1).contains("\"cmd\":34952"));
        click(a, R.id.tv_mai);
        assertEquals("60s内不可重复申请，耐心等待吧", ShadowToast.getTextOfLatestToast());

        // 34953 addressed to the viewer puts the viewer on the mic: the label reads 挂断 and the
        // anchor hears the viewer's audio come on.
        anchorSends("{\"cmd\":34953,\"toUserId\":\"" + VIEWER_ID + "\"}");
        assertEquals("挂断", text(a, R.id.tv_mai));
        assertEquals(VIEWER_ID + " on", heard.get(heard.size() - 1));
        // Hanging up also goes through the dialog and turns the audio off.
        click(a, R.id.tv_mai);
        confirmDialog();
        assertEquals("聊天", text(a, R.id.tv_mai));
        assertEquals(VIEWER_ID + " off", heard.get(heard.size() - 1));

        // invited, accepted, then the back button: the room's TRTC seat is left too
        anchorSends("{\"cmd\":34964,\"toUserId\":\"" + VIEWER_ID + "\"}");
        confirmDialog();
        assertEquals("挂断", text(a, R.id.tv_mai));
        assertEquals(VIEWER_ID + " on", heard.get(heard.size() - 1));
        // Back followed by destroy leaves the TRTC room as well, which the anchor hears as audio
        // off.
        a.onBackPressed();
        controller.destroy();
        idle();
        assertEquals(VIEWER_ID + " off", heard.get(heard.size() - 1));
    }

    @Test
    public void theAnchorRefusingAMicRequestIsToasted() {
        Activity a = enter();
        // 34960 addressed to the viewer ends in a toast and leaves the mic label unchanged.
        anchorSends("{\"cmd\":34960,\"toUserId\":\"" + VIEWER_ID + "\"}");
        assertEquals("主播拒绝了您的连麦", ShadowToast.getTextOfLatestToast());
        assertEquals("聊天", text(a, R.id.tv_mai));
    }

    /** A second TRTC device in the room's audio room, as the anchor's: who it hears come and go. */
    private List<String> anchorDevice() {
        List<String> heard = new ArrayList<>();
        // Built on its own ContextWrapper rather than the application, then entered with the
        // anchor role into the room's voiceRoomId.
        TRTCCloud device = TRTCCloud.sharedInstance(new ContextWrapper(RuntimeEnvironment.getApplication()));
        device.setListener(new TRTCCloudListener() {
            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                heard.add(userId + (available ? " on" : " off"));
            }
        });
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = AppApplication.SDK_APP_ID;
        params.userId = ANCHOR_ID;
        params.roomId = room.get("voiceRoomId").getAsInt();
        // Signed with StandInCloud.userSig for the anchor's id.
        params.userSig = StandInCloud.userSig(ANCHOR_ID);
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        device.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        idle();
        return heard;
    }

    @Test
    public void mutedForAMinuteThenUnmutedWhenItRunsOut() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity a = enter();
        // on the mic when muted: the mute ends the mic too
        anchorSends("{\"cmd\":34964,\"toUserId\":\"" + VIEWER_ID + "\"}");
        // The viewer accepts the 34964 through the dialog, so the viewer is on the mic when the
        // mute arrives.
        confirmDialog();
        assertEquals("挂断", text(a, R.id.tv_mai));
        // cmd 275 mutes the viewer for secondsTime 60. Its name text goes to the chat, the input
        // hint is reworded for the viewer, and the mic is dropped.
        anchorSends("{\"cmd\":275,\"secondsTime\":60,\"showAll\":false,\"mute\":true,\"name\":\"主播把小白禁言了1分钟\",\"userId\":\"" + VIEWER_ID + "\"}");
        assertEquals("主播把小白禁言了1分钟", lastChat(a));
        assertEquals("主播把您禁言了1分钟", ((TextView) a.findViewById(R.id.et_content)).getHint().toString());
        assertEquals("聊天", text(a, R.id.tv_mai));
        click(a, R.id.et_content);
        // While muted, tapping the input only toasts and opens no input popup.
        assertEquals("您目前被禁言了", ShadowToast.getTextOfLatestToast());

        // Moving the clock 61 seconds passes the 60-second mute. The screen then restores the hint
        // and sends cmd 277 to the group.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        idle();
        assertEquals("聊点什么吧...", ((TextView) a.findViewById(R.id.et_content)).getHint().toString());
        assertTrue(anchorGot.get(anchorGot.size() - 1).contains("\"cmd\":277"));
    }

    @Test
    public void kickedBlacklistedOrDismissedTheViewerLeaves() {
        Activity a = enter();
        // 274 naming the viewer is a kick: a toast, then the screen finishes. Destroying it runs
        // its teardown before the next entry.
        anchorSends("{\"cmd\":274,\"name\":\"主播把小白踢出了直播间\",\"userId\":\"" + VIEWER_ID + "\"}");
        assertEquals("主播把您踢出直播间", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        controller.destroy();
        idle();

        ActivityController<LookLiveActivity> b = reenter();
        // 276 for another user only adds a chat line, and the screen stays open.
        anchorSends("{\"cmd\":276,\"name\":\"主播把别人加入了黑名单\",\"userId\":\"10002\"}");
        assertFalse(b.get().isFinishing());
        assertEquals("主播把别人加入了黑名单", lastChat(b.get()));
        anchorSends("{\"cmd\":276,\"name\":\"主播把小白加入了黑名单\",\"userId\":\"" + VIEWER_ID + "\"}");
        assertEquals("主播把您拉黑了", ShadowToast.getTextOfLatestToast());
        assertTrue(b.get().isFinishing());
        b.destroy();
        idle();

        Activity c = reenter().get();
        // Dismissing the group has to come from the anchor's IM login. The viewer's screen then
        // toasts that the anchor is offline and finishes.
        imLogin(ANCHOR_ID);
        V2TIMManager.getInstance().dismissGroup(groupId, null);
        idle();
        assertEquals("主播已下线，请观看其他直播", ShadowToast.getTextOfLatestToast());
        assertTrue(c.isFinishing());
    }

    private ActivityController<LookLiveActivity> reenter() {
        // Opens the same room again, with the viewer's account and IM login still current from
        // before, without repeating enter's setup or adding another listener.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookLiveActivity.class)
                .putExtra("liveinfoId", room.get("id").getAsString());
        ActivityController<LookLiveActivity> c = Robolectric.buildActivity(LookLiveActivity.class, intent).setup();
        idle();
        return c;
    }
}
