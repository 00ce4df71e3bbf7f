// Stand-in for Tencent TRTC's com.tencent.trtc.TRTCCloud (the real-time audio room). There is no
// cloud and no microphone: rooms are kept in this JVM by (sdkAppId, roomId), and each screen's
// context stands for one device, so the anchor's and a viewer's screens are separate members.
// Entering (sdkAppId 0 and a wrong userSig are refused, as by the cloud), leaving and switching
// role are reported to the listener on the main thread (read when the report runs, since the app
// sets the listener after enterRoom). A member whose role is anchor (20) with its local audio on
// is heard: the others in the room get onUserAudioAvailable(userId, true), and false when that ends.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.StandInCloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TRTCCloud {
    static final int ERR_SDK_APPID_INVALID = -1000;
    static final int ERR_USER_SIG_CHECK_FAILED = -100018;

    private static final Map<Context, TRTCCloud> instances = new WeakHashMap<>();
    private static final Map<String, List<TRTCCloud>> rooms = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private String room;
    private String userId;
    private int role;
    private boolean localAudio;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        TRTCCloud cloud = instances.get(context);
        if (cloud == null) {
            cloud = new TRTCCloud();
            instances.put(context, cloud);
        }
        return cloud;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (params.sdkAppId == 0 || params.userId == null || !StandInCloud.userSig(params.userId).equals(params.userSig)) {
            int code = params.sdkAppId == 0 ? ERR_SDK_APPID_INVALID : ERR_USER_SIG_CHECK_FAILED;
            post(l -> {
                l.onError(code, "enter room failed", null);
                l.onEnterRoom(code);
            });
            return;
        }
        exit();
        synchronized (TRTCCloud.class) {
            room = params.sdkAppId + "/" + params.roomId;
            userId = params.userId;
            role = params.role;
            rooms.computeIfAbsent(room, k -> new ArrayList<>()).add(this);
        }
        post(l -> l.onEnterRoom(1));
    }

    public void exitRoom() {
        exit();
        post(l -> l.onExitRoom(0));
    }

    public void switchRole(int role) {
        setAudible(() -> this.role = role);
        post(l -> l.onSwitchRole(0, ""));
    }

    public void startLocalAudio(int quality) {
        setAudible(() -> localAudio = true);
    }

    public void stopLocalAudio() {
        setAudible(() -> localAudio = false);
    }

    private void exit() {
        setAudible(() -> localAudio = false);
        synchronized (TRTCCloud.class) {
            if (room != null) rooms.get(room).remove(this);
            room = null;
        }
    }

    private boolean audible() {
        return room != null && role == TRTCCloudDef.TRTCRoleAnchor && localAudio;
    }

    /** Applies the change; the others in the room hear when this member's audio comes or goes. */
    private void setAudible(Runnable change) {
        List<TRTCCloud> others;
        boolean before, after;
        synchronized (TRTCCloud.class) {
            before = audible();
            change.run();
            after = audible();
            if (before == after || room == null) return;
            others = new ArrayList<>(rooms.get(room));
            others.remove(this);
        }
        String id = userId;
        for (TRTCCloud other : others) other.post(l -> l.onUserAudioAvailable(id, after));
    }

    private interface Report {
        void to(TRTCCloudListener l);
    }

    private void post(Report report) {
        mainHandler.post(() -> {
            if (listener != null) report.to(listener);
        });
    }
}
