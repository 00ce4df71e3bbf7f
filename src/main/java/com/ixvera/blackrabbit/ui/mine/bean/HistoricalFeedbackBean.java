package com.ixvera.blackrabbit.ui.mine.bean;

/**
 * A sent feedback: imgs are comma-joined URLs; replyContent is the platform's reply (empty until
 * replied).
 */
public class HistoricalFeedbackBean {
    private String content;
    private String typeTitle;
    private String createTime;
    private String imgs;
    private String replyContent;

    public String getContent() {
        return content;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgs() {
        return imgs;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
