/*
 * Holds the counts and titles for two message categories, interaction messages and system notices.
 * The counts are boxed Integers, so either one may be null and must be checked before it is
 * unboxed. As a Serializable bean, it can be put into a Bundle or an Intent extra.
 */
package com.ixvera.blackrabbit.ui.home.bean;

import java.io.Serializable;

public class MessageRedBean implements Serializable {

    /**
     * 互动消息数量
     */
    private Integer interactionCount;
    /**
     * The title shown with the interaction message count.
     */
    private String interactionTitle;
    /**
     * 系统通知数量
     */
    private Integer noticeCount;
    /**
     * The title shown with the system notice count.
     */
    private String noticeTitle;

    public Integer getInteractionCount() {
        return interactionCount;
    }

    public void setInteractionCount(Integer interactionCount) {
        this.interactionCount = interactionCount;
    }

    public String getInteractionTitle() {
        return interactionTitle;
    }

    public void setInteractionTitle(String interactionTitle) {
        this.interactionTitle = interactionTitle;
    }

    public Integer getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(Integer noticeCount) {
        this.noticeCount = noticeCount;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }
}
