/*
 * One JSON shape carries every custom command: the outer cmd is the message type, the inner
 * DataBean.cmd picks the action, and each action fills just the fields it needs. Fields that a
 * message leaves out keep their Java defaults after parsing: null for strings and lists, 0 for
 * ints and false for booleans.
 */
package com.ixvera.blackrabbit.ui.live.bean;

import java.util.List;

/**
 * The live room's custom IM message, sent as Gson JSON: {"cmd":"CustomCmdMsg","data":{...}}.
 * Receivers switch on data.cmd (see IMUtils and LiveMaiCustomMessage for the codes).
 */
public class CustomCmdMsgBean {
    /**
     * A string tag, unlike the int code in data.cmd.
     */
    private String cmd;
    private DataBean data;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A flat union of the fields of all actions; read only those that the action named in cmd
     * sets.
     */
    public static class DataBean {
        /**
         * 指令
         */
        private int cmd;
        /**
         * 礼物图片
         */
        private String thumbs;
        /**
         * 礼物名称或提示语
         */
        private String name;
        /**
         * 礼物id
         */
        private String id;
        /**
         * 发送者（踢出、禁言、拉黑时为被操作的用户）
         */
        private String userId;
        /**
         * The sender's name and avatar, or those of the operated user when userId names that user.
         */
        private String userName;
        private String userAvatar;
        /**
         * 禁言秒数
         */
        private int secondsTime;
        /**
         * 是否全场禁言
         */
        private boolean showAll;
        /**
         * true 禁言，false 取消禁言
         */
        private boolean mute;
        /**
         * 连麦的对方
         */
        private String toUserId;
        /**
         * Filled only for mic linking; null otherwise.
         */
        private String toUserName;
        private String toUserAvatar;
        /**
         * 在线用户列表
         */
        private List<LiveUserBean> userLineList;
        /**
         * 麦位列表
         */
        private List<LiveMaiBean> maiBeanList;

        /**
         * Zero when the JSON omits cmd, which cannot be told apart from a code of 0.
         */
        public int getCmd() {
            return cmd;
        }

        public void setCmd(int cmd) {
            this.cmd = cmd;
        }

        public String getThumbs() {
            return thumbs;
        }

        public void setThumbs(String thumbs) {
            this.thumbs = thumbs;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public int getSecondsTime() {
            return secondsTime;
        }

        public void setSecondsTime(int secondsTime) {
            this.secondsTime = secondsTime;
        }

        /**
         * Parsing fills this from the field name showAll; Gson does not use the getter's name.
         */
        public boolean isShowAll() {
            return showAll;
        }

        public void setShowAll(boolean showAll) {
            this.showAll = showAll;
        }

        /**
         * false both when muting is lifted and when the field is absent.
         */
        public boolean isMute() {
            return mute;
        }

        public void setMute(boolean mute) {
            this.mute = mute;
        }

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public String getToUserName() {
            return toUserName;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public String getToUserAvatar() {
            return toUserAvatar;
        }

        public void setToUserAvatar(String toUserAvatar) {
            this.toUserAvatar = toUserAvatar;
        }

        /**
         * null, not empty, when the message carries no list.
         */
        public List<LiveUserBean> getUserLineList() {
            return userLineList;
        }

        public void setUserLineList(List<LiveUserBean> userLineList) {
            this.userLineList = userLineList;
        }

        /**
         * Also null when absent, so check it before iterating.
         */
        public List<LiveMaiBean> getMaiBeanList() {
            return maiBeanList;
        }

        public void setMaiBeanList(List<LiveMaiBean> maiBeanList) {
            this.maiBeanList = maiBeanList;
        }
    }
}
