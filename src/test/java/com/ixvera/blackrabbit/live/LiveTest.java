package com.ixvera.blackrabbit.live;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.AppTest;
import com.ixvera.blackrabbit.R;
import com.ixvera.blackrabbit.common.AccountManger;
import com.ixvera.blackrabbit.model.UserDataInfo;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.StandInCloud;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * Live tests: the anchor is the seeded user logged into the app; a viewer is a second user whose
 * phone is a second login of the IM stand-in (and its own calls to the backend replacement).
 */
public abstract class LiveTest extends AppTest {
    protected static final String ANCHOR_ID = "10001";
    protected JsonObject anchorToken;
    protected String viewerId, viewerToken;
    /** The custom messages that reached the viewer's phone, as JSON text. */
    protected final List<String> viewerGot = new ArrayList<>();

    @Before
    public void logInTheAnchor() {
        StandInCloud.reset();
        AppApplication.getInstance().initSDK();
        JsonObject data = call("user/login", null, "mobile", "13800000001", "password", "abc123")
                .getAsJsonObject("data");
        anchorToken = data;
        AccountManger.getInstance(AppApplication.getInstance()).setUserInfo(new Gson().fromJson(data, UserDataInfo.class));
        imLogin(ANCHOR_ID);
    }

    protected String token() {
        return anchorToken.get("token").getAsString();
    }

    /** Makes the user the IM stand-in's current login (the phone that acts next). */
    protected void imLogin(String userId) {
        V2TIMManager.getInstance().login(userId, StandInCloud.userSig(userId), null);
        idle();
    }

    /** A room of the anchor, created and started through the backend replacement. */
    protected JsonObject startedRoom() {
        JsonObject room = call("live/createLive", token(), "theme", "晚间直播", "liveTypeId", "1", "thumb", "")
                .getAsJsonObject("data");
        call("live/startLive", token(), "liveId", room.get("id").getAsString());
        return room;
    }

    /**
     * A second user (the seeded 10008) enters the room's IM group from its own
     * phone, whose custom messages are kept.
     */
    protected void viewerJoins(String groupId, String nick) {
        JsonObject data = call("user/login", null, "mobile", "13800000008", "password", "abc123").getAsJsonObject("data");
        viewerToken = data.get("token").getAsString();
        viewerId = data.getAsJsonObject("userinfo").get("id").getAsString();
        imLogin(viewerId);
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(nick);
        V2TIMManager.getInstance().setSelfInfo(info, null);
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] data) {
                viewerGot.add(new String(data, StandardCharsets.UTF_8));
            }
        });
        V2TIMManager.getInstance().joinGroup(groupId, "", null);
        idle();
        imLogin(ANCHOR_ID);
    }

    /** The viewer's phone sends a custom message to the group, then the anchor's phone is current again. */
    protected void viewerSends(String groupId, String json) {
        imLogin(viewerId);
        V2TIMManager.getInstance().sendGroupCustomMessage(json.getBytes(StandardCharsets.UTF_8), groupId, 1, null);
        idle();
        imLogin(ANCHOR_ID);
    }

    /** The row's view, once the list is laid out. */
    protected static View row(Activity a, int recyclerId, int position) {
        RecyclerView rv = a.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pull-to-refresh (true) or load-more (false) on the screen's list: its listener gets the gesture. */
    protected static void pull(Activity a, boolean refresh) {
        SmartRefreshLayout layout = a.findViewById(R.id.sl_view);
        try {
            Field f = com.scwang.smart.refresh.layout.SmartRefreshLayout.class
                    .getDeclaredField(refresh ? "mRefreshListener" : "mLoadMoreListener");
            f.setAccessible(true);
            if (refresh) ((OnRefreshListener) f.get(layout)).onRefresh(layout);
            else ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Presses the latest two-button dialog's right ("确定") button. */
    protected static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_right).performClick();
        idle();
    }
}
