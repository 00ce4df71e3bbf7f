package com.ixvera.blackrabbit.ui.mine.bean;

/**
 * One coin record: what it was for, when, and how many coins.
 */
public class HistoryMoneyBean {
    private String goldChangeTitle;
    private String createTime;
    private Double goldChangeNum;

    public String getGoldChangeTitle() {
        return goldChangeTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Double getGoldChangeNum() {
        return goldChangeNum;
    }
}
