package com.ixvera.blackrabbit.utils.live;

import android.text.TextUtils;
import android.util.Log;

import com.ixvera.blackrabbit.ui.live.bean.CustomCmdMsgBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;

/**
 * Static wrappers around the IM SDK. The only state kept here is the listeners passed to
 * receiveMsg and receiveGroupEvents, which clearIm removes.
 */
public class IMUtils {
    private static V2TIMSendCallback<V2TIMMessage> imCallback;
    public static final int CHAT_TYPE_GROUP = 1;//群聊
    public static final int CHAT_TYPE_SINGLE = 0;//单聊
    public static final int CHAT_TYPE_LIVE = 2;//直播


    public static int LIVE_SEND_GIFT = 273;         //发送礼物
    public static int KICK_OUT_LIVE = 274;          //踢出直播间
    public static int MUTE_LIVE_USER = 275;         //禁言直播间用户
    public static int ADD_TO_BLACKLIST = 276;       //拉入直播间黑名单
    public static int CANCEL_MUTE = 277;            //取消禁言
    /** The backend's IM admin account, the sender of the admin close (cmd 999). */
    public static final String ADMIN_USER_ID = "admin";

    public static void setImCallback(V2TIMSendCallback<V2TIMMessage> imCallback) {
        IMUtils.imCallback = imCallback;
    }

    private static IMUtils imUtils;

    //获取单例
    public static IMUtils getInstance() {
        if (imUtils == null) {
            synchronized (IMUtils.class) {
                if (imUtils == null) {
                    imUtils = new IMUtils();
                }
            }
        }
        return imUtils;
    }

    /**
     * 通过 TUILogin 登录腾讯云即时通信 IM 服务。
     *
     * @param identifier     用户 id 。
     * @param userSig        用户登录票据
     * @param v2TIMCallback: 登录回调
     */
    public static void loginIM(String identifier, String userSig, V2TIMCallback v2TIMCallback) {
        // Always issues a login through TUILogin; login below skips the call when already logged
        // in or logging in.
        TUILogin.login(identifier, userSig, v2TIMCallback);
    }

    /**
     * 退出登录
     */
    public static void loginOut() {
        // The logout result is ignored; both callbacks are empty.
        TUILogin.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * 更新IM 头像、网名
     * @param head
     * @param nick
     */
    public static void updateUserInfo(String head,String nick){
        Log.e("111","更新IM头像："+head+"\n"+"name:"+nick);
        V2TIMUserFullInfo v2UserFullInfo = new V2TIMUserFullInfo();
        v2UserFullInfo.setFaceUrl(head);
        v2UserFullInfo.setNickname(nick);

        // A failure is only logged; the caller is not told.
        V2TIMManager.getInstance().setSelfInfo(v2UserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d("----log----","-----");
            }

            @Override
            public void onError(int code, String desc) {
                Log.d("----log----",code+"-----"+desc);
            }
        });
    }

    /**
     * 判断是否登录腾讯IM
     *
     * @return true  已经登录或正在登录
     */
    public static boolean isLoginIMService() {
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        // A login still in progress counts as logged in.
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED
                || loginStatus == V2TIMManager.V2TIM_STATUS_LOGINING) {

            return true;
        }
        return false;
    }

    /**
     * @param identifier 用户id
     * @param userSig    用户签名
     * @param callBack   登录回调
     * @Description 登录IM系统
     */
    public static void login(String identifier, String userSig, V2TIMCallback callBack) {
        // Because of that, onSuccess can run before an ongoing login finishes, synchronously on
        // the caller's thread. callBack must not be null in this branch.
        if (isLoginIMService()) {
            callBack.onSuccess();
        } else {
            V2TIMManager.getInstance().login(identifier, userSig, callBack);
        }
    }

    /**
     * @param groupType
     * @param groupID
     * @param groupName
     * @param callback
     * @description 创建直播间
     */
    public static void createLiveRoom(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        V2TIMManager.getInstance().createGroup(groupType, groupID, groupName, callback);
    }

    /**
     * @param groupID
     * @param message
     * @param callBack
     * @description 加入直播间
     */
    public static void joinToLiveRoom(String groupID, String message, V2TIMCallback callBack) {
        V2TIMManager.getInstance().joinGroup(groupID, message, callBack);
    }

    /**
     * @param groupID
     * @param callback
     * @description 退出直播间
     */
    public static void exitLiveRoom(String groupID, V2TIMCallback callback) {
        V2TIMManager.getInstance().quitGroup(groupID, callback);
    }

    /**
     * @param message
     * @param groupID
     * @param priority
     * @param callback
     * @description 发送message到直播间
     */
    public static void sendTextMsg(String message, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager.getInstance().sendGroupTextMessage(message, groupID, priority, callback);
    }

    /**
     * @param: data
     * @return: void
     * @description 发送GroupCustomMessage
     */
    public static void sendGroupCustomMessage(CustomCmdMsgBean.DataBean data, String userId, String userName, String userHeader, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        CustomCmdMsgBean customCmdMsgBean = new CustomCmdMsgBean();
        customCmdMsgBean.setCmd("CustomCmdMsg");
        // The passed data bean is changed in place: user name, id and avatar are overwritten
        // before serialising, and the caller's object keeps these values.
        data.setUserName(userName);
        data.setUserId(userId);
        data.setUserAvatar(userHeader);
        customCmdMsgBean.setData(data);
        Gson gson = new GsonBuilder().create();
        String msg = gson.toJson(customCmdMsgBean);
        // The JSON bytes come from getBytes() with the platform default charset, which is UTF-8 on
        // Android; receivers must decode it the same way.
        V2TIMManager.getInstance().sendGroupCustomMessage(msg.getBytes(), groupID, 1, callback);

    }

    /**
     * @param groupID
     * @description 解散直播间
     */
    public static void dismissGroup(String groupID) {
        // A null or "" group ID is ignored; the dismiss result is not reported because no callback
        // is passed.
        if (!TextUtils.isEmpty(groupID)) {
            V2TIMManager.getInstance().dismissGroup(groupID, null);
        }
    }

    /**
     * @description 退出登录，同时释放资源
     */
    public static void userLogout() {
        V2TIMManager.getInstance().logout(null);
    }

    /**
     * @description 注销 IM SDK，释放资源
     */
    public static void unInitIMSDk() {
        // Logout is issued before unInitSDK; neither call passes a callback, so no result is seen.
        userLogout();
        V2TIMManager.getInstance().unInitSDK();
    }

    private static V2TIMSimpleMsgListener v2TIMSimpleMsgListener;

    /**
     * @param v2TIMSimpleMsgListener
     * @description 消息监听接口参考 V2TIMSimpleMsgListener.java
     */
    public static void receiveMsg(V2TIMSimpleMsgListener v2TIMSimpleMsgListener) {
        // Only the last listener passed here is kept, and clearIm removes only that one.
        IMUtils.v2TIMSimpleMsgListener = v2TIMSimpleMsgListener;
        V2TIMManager.getInstance().addSimpleMsgListener(IMUtils.v2TIMSimpleMsgListener);
    }

    private static V2TIMGroupListener v2TIMGroupListener;

    /**
     * @param: v2TIMGroupListener
     * @return: void
     * @description 群事件监听接口参考 V2TIMGroupListener.java
     */
    public static void receiveGroupEvents(V2TIMGroupListener v2TIMGroupListener) {
        // As in receiveMsg, only the last listener is kept for clearIm.
        IMUtils.v2TIMGroupListener = v2TIMGroupListener;
        V2TIMManager.getInstance().addGroupListener(IMUtils.v2TIMGroupListener);

    }

    /**
     * @param groupID
     * @description 获取当前直播间在线人数
     */
    public static void getGroupOnlineCount(String groupID, V2TIMValueCallback<Integer> callback) {
        V2TIMManager.getGroupManager().getGroupOnlineMemberCount(groupID, callback);
    }

    /**
     * @description 清除消息监听，在线人数查询传空字符串
     */
    public static void clearIm() {
        // The null checks let clearIm run before any listener was registered.
        if (v2TIMSimpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(v2TIMSimpleMsgListener);
        }
        if (v2TIMGroupListener != null) {
            V2TIMManager.getInstance().removeGroupListener(v2TIMGroupListener);
        }
        V2TIMManager.getGroupManager().getGroupOnlineMemberCount("", null);

    }

}
