// Stand-in for the Tencent IM SDK's V2TIMManager (com.tencent.imsdk.v2, not served): the client
// side of the in-process IM in StandInCloud.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls act for the current login (the user that logged in last). Results and events arrive on
 * the main thread. Error codes follow the real SDK.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_USERSIG_INVALID = 70003;
    static final int ERR_GROUP_PERMISSION_DENY = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_SHUTUP_DENY = 10017;
    static final int ERR_GROUP_ID_IN_USE = 10025;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private volatile boolean initialized;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    /**
     * The context, sdkAppID and config are ignored, and the call always returns true. The listener
     * hears only onConnectSuccess, with no onConnecting before it, while the real SDK uses the app
     * ID to reach its service.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        initialized = true;
        if (listener != null) StandInCloud.post(listener::onConnectSuccess);
        return true;
    }

    public void unInitSDK() {
        initialized = false;
    }

    /** Checks the sig against StandInCloud.userSig; needs initSDK first, as the real SDK does. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            StandInCloud.fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not init");
        } else if (userID == null || userID.isEmpty() || !StandInCloud.userSig(userID).equals(userSig)) {
            StandInCloud.fail(callback, ERR_USERSIG_INVALID, "userSig is invalid");
        } else {
            StandInCloud.login(userID);
            StandInCloud.ok(callback);
        }
    }

    /** Logs the current login out (it leaves its groups); the previous login becomes current. */
    public void logout(V2TIMCallback callback) {
        String user = StandInCloud.current();
        if (user != null) StandInCloud.logout(user);
        StandInCloud.ok(callback);
    }

    /**
     * This never reports V2TIM_STATUS_LOGINING because login here finishes at once, while the real
     * SDK reports that status while a login is in progress.
     */
    public int getLoginStatus() {
        return StandInCloud.current() != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public String getLoginUser() {
        return StandInCloud.current();
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String user = StandInCloud.current();
        if (user == null) {
            StandInCloud.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        StandInCloud.setProfile(user, info);
        StandInCloud.ok(callback);
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (StandInCloud.current() == null) {
            StandInCloud.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String id : userIDList) result.add(StandInCloud.userInfo(id));
        StandInCloud.ok(callback, result);
    }

    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        String user = StandInCloud.current();
        if (user == null) {
            StandInCloud.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String id = StandInCloud.createGroup(groupID, user);
        if (id == null) {
            StandInCloud.fail(callback, ERR_GROUP_ID_IN_USE, "group id has been used");
        } else {
            StandInCloud.ok(callback, id);
        }
    }

    /** Joins any group by id (made on first join); joining again succeeds quietly. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String user = StandInCloud.current();
        if (user == null) {
            StandInCloud.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (groupID == null || groupID.isEmpty()) {
            StandInCloud.fail(callback, ERR_INVALID_PARAMETERS, "invalid groupID");
        } else {
            // The real SDK fails for a group ID that does not exist, but here joining creates the
            // group. Success is reported before the user is added, and the message is ignored.
            StandInCloud.ok(callback);
            StandInCloud.join(groupID, user);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        String user = StandInCloud.current();
        if (user == null) {
            StandInCloud.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (StandInCloud.group(groupID) == null) {
            StandInCloud.fail(callback, ERR_GROUP_NOT_FOUND, "group not found");
        } else if (!StandInCloud.quit(groupID, user)) {
            StandInCloud.fail(callback, ERR_GROUP_PERMISSION_DENY, "not group member");
        } else {
            StandInCloud.ok(callback);
        }
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        String user = StandInCloud.current();
        if (user == null) {
            StandInCloud.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (!StandInCloud.dismiss(groupID, user)) {
            StandInCloud.fail(callback, ERR_GROUP_NOT_FOUND, "group not found");
        } else {
            StandInCloud.ok(callback);
        }
    }

    /**
     * priority has no effect in this stub, unlike the real SDK.
     */
    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        String user = checkSend(groupID, callback);
        if (user == null) return null;
        String msgID = StandInCloud.deliverText(StandInCloud.members(groupID), groupID, user, text);
        StandInCloud.ok(callback, new V2TIMMessage(groupID, new V2TIMTextElem(text)));
        return msgID;
    }

    /**
     * priority has no effect here either.
     */
    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        String user = checkSend(groupID, callback);
        if (user == null) return null;
        String msgID = StandInCloud.deliverCustom(StandInCloud.members(groupID), groupID, user, customData);
        StandInCloud.ok(callback, new V2TIMMessage(groupID, null));
        return msgID;
    }

    /** A one-to-one text from the current login to userID. */
    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        String user = StandInCloud.current();
        if (user == null) {
            StandInCloud.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        } else if (userID == null || userID.isEmpty()) {
            StandInCloud.fail(callback, ERR_INVALID_PARAMETERS, "invalid userID");
            return null;
        }
        String msgID = StandInCloud.deliverC2C(user, userID, text);
        StandInCloud.ok(callback, new V2TIMMessage(null, new V2TIMTextElem(text)));
        return msgID;
    }

    /** The sender, or null after reporting why it may not send to the group. */
    private String checkSend(String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        String user = StandInCloud.current();
        if (user == null) {
            StandInCloud.fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        } else if (StandInCloud.group(groupID) == null) {
            StandInCloud.fail(callback, ERR_GROUP_NOT_FOUND, "group not found");
        } else if (!StandInCloud.members(groupID).contains(user)) {
            StandInCloud.fail(callback, ERR_GROUP_PERMISSION_DENY, "not group member");
        } else if (StandInCloud.isMuted(groupID, user)) {
            StandInCloud.fail(callback, ERR_GROUP_SHUTUP_DENY, "you have been muted");
        } else {
            return user;
        }
        return null;
    }

    /** Listeners belong to the current login: they hear what reaches that user. */
    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        StandInCloud.addListener(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        StandInCloud.removeListener(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        StandInCloud.addListener(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        StandInCloud.removeListener(listener);
    }
}
