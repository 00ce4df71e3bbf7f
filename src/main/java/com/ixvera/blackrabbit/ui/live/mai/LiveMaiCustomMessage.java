/*
 * Sends co-host control commands to a live room's IM group. Each static method builds a fresh
 * CustomCmdMsgBean.DataBean and stamps it with one of the hex command codes declared at the top.
 * It fills in a target user or a list when the command needs one, then passes the bean to
 * IMUtils.sendGroupCustomMessage together with the group id and the sender's id, nickname and
 * avatar taken from the UserInfo. No state is kept between calls, and every callback is empty, so
 * callers learn nothing about whether a send succeeded.
 */
package com.ixvera.blackrabbit.ui.live.mai;

import com.ixvera.blackrabbit.model.UserInfo;
import com.ixvera.blackrabbit.ui.live.bean.CustomCmdMsgBean;
import com.ixvera.blackrabbit.ui.live.bean.LiveMaiBean;
import com.ixvera.blackrabbit.ui.live.bean.LiveUserBean;
import com.ixvera.blackrabbit.utils.live.IMUtils;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

public class LiveMaiCustomMessage {
    //    观众发起连麦请求
    public static int LIVE_USER_SEND = 0x8888;
    //    主播同意连麦
    public static int LIVE_ANCHOR_MAI_AGREE = 0x8889;
    //    主播拒绝连麦
    public static int LIVE_ANCHOR_MAI_REFUSE = 0x8890;
    //    观众下麦
    public static int LIVE_UNDER_WHEAT = 0x8891;
    //    主播推送在线用户列表
    public static int ANCHOR_SEND_USER = 0x8892;
    //    主播推送麦位列表
    public static int ANCHOR_SEND_MAI_LIST = 0x8893;
    //    主播邀请连麦
    public static int ANCHOR_SEND_MAI = 0x8894;
    //    用户发起连麦
    public static int USER_START_MAI = 0x8895;

    //    观众发起申请
    public static void userSendMai(UserInfo bean, String groupId) {
        // A new DataBean for each call, so no target or list field from an earlier command carries
        // over into this one.
        CustomCmdMsgBean.DataBean temp = new CustomCmdMsgBean.DataBean();
        temp.setCmd(LIVE_USER_SEND);
        // Sender fields come from bean; a null bean throws NullPointerException here before
        // anything is sent.
        IMUtils.sendGroupCustomMessage(temp, bean.getId(), bean.getNickName(), bean.getAvatar(), groupId, new V2TIMValueCallback<V2TIMMessage>() {
            // Left empty: a failed send is dropped with no retry, log or report to the caller.
            @Override
            public void onError(int code, String desc) {

            }

            // Also empty, so the sent V2TIMMessage is discarded.
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }
        });
    }

    //    主播同意连麦
    public static void anchorMaiAgree(CustomCmdMsgBean.DataBean data, UserInfo bean, String groupId) {
        CustomCmdMsgBean.DataBean temp = new CustomCmdMsgBean.DataBean();
        temp.setCmd(LIVE_ANCHOR_MAI_AGREE);
        // Copies the requester's id, name and avatar from data into the to-fields, so the reply is
        // addressed to that viewer while the anchor sends it.
        temp.setToUserId(data.getUserId());
        temp.setToUserName(data.getUserName());
        temp.setToUserAvatar(data.getUserAvatar());
        // The anchor's own UserInfo is the sender here, not the viewer being accepted.
        IMUtils.sendGroupCustomMessage(temp, bean.getId(), bean.getNickName(), bean.getAvatar(), groupId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }
        });
    }

    //    主播拒绝连麦
    public static void anchorMaiRefuse(CustomCmdMsgBean.DataBean data, UserInfo bean, String groupId) {
        CustomCmdMsgBean.DataBean temp = new CustomCmdMsgBean.DataBean();
        // Built exactly like anchorMaiAgree; this code is the only field that differs between an
        // accept message and a refuse message.
        temp.setCmd(LIVE_ANCHOR_MAI_REFUSE);
        temp.setToUserId(data.getUserId());
        temp.setToUserName(data.getUserName());
        temp.setToUserAvatar(data.getUserAvatar());
        IMUtils.sendGroupCustomMessage(temp, bean.getId(), bean.getNickName(), bean.getAvatar(), groupId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }
        });
    }

    //    观众下麦
    public static void underWheat(String userId, UserInfo bean, String groupId) {
        CustomCmdMsgBean.DataBean temp = new CustomCmdMsgBean.DataBean();
        temp.setCmd(LIVE_UNDER_WHEAT);
        // Only the target id is set, with no name or avatar, so the message identifies who leaves
        // the mic by id alone.
        temp.setToUserId(userId);
        IMUtils.sendGroupCustomMessage(temp, bean.getId(), bean.getNickName(), bean.getAvatar(), groupId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }
        });
    }

    //    主播推送用户列表
    public static void anchorSendUser(List<LiveUserBean> list, UserInfo bean, String groupId) {
        CustomCmdMsgBean.DataBean temp = new CustomCmdMsgBean.DataBean();
        temp.setCmd(ANCHOR_SEND_USER);
        // The whole list is placed in the message, so its size grows with the number of users; a
        // null list is set as is.
        temp.setUserLineList(list);
        IMUtils.sendGroupCustomMessage(temp, bean.getId(), bean.getNickName(), bean.getAvatar(), groupId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }
        });
    }

    //    主播推送麦位列表
    public static void anchorSendMaiList(List<LiveMaiBean> list, UserInfo bean, String groupId) {
        CustomCmdMsgBean.DataBean temp = new CustomCmdMsgBean.DataBean();
        temp.setCmd(ANCHOR_SEND_MAI_LIST);
        // Same pattern as anchorSendUser, but fills the mic slot list field instead of the user
        // list.
        temp.setMaiBeanList(list);
        IMUtils.sendGroupCustomMessage(temp, bean.getId(), bean.getNickName(), bean.getAvatar(), groupId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }
        });
    }

    //    主播邀请连麦
    public static void anchorSendMai(String userId, UserInfo bean, String groupId) {
        CustomCmdMsgBean.DataBean temp = new CustomCmdMsgBean.DataBean();
        temp.setCmd(ANCHOR_SEND_MAI);
        // Like underWheat, addresses the invited viewer by id only.
        temp.setToUserId(userId);
        IMUtils.sendGroupCustomMessage(temp, bean.getId(), bean.getNickName(), bean.getAvatar(), groupId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }
        });
    }

    //    用户开始连麦
    public static void userStartMai(UserInfo bean, String groupId) {
        CustomCmdMsgBean.DataBean temp = new CustomCmdMsgBean.DataBean();
        // Sets no target fields: like userSendMai, it carries only the sender and group.
        temp.setCmd(USER_START_MAI);
        // The viewer's own UserInfo is the sender, so the id here marks who is starting the link.
        IMUtils.sendGroupCustomMessage(temp, bean.getId(), bean.getNickName(), bean.getAvatar(), groupId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }
        });
    }
}
