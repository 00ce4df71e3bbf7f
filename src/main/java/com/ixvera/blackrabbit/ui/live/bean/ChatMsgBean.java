package com.ixvera.blackrabbit.ui.live.bean;

/**
 * One line of a live room's chat. type 1: notice, 2: system line (enter, leave, gift...), 3: a
 * viewer's message.
 */
public class ChatMsgBean {
    private int type;
    private String nickname;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
