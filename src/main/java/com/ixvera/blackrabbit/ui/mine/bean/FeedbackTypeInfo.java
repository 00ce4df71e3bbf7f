package com.ixvera.blackrabbit.ui.mine.bean;

/**
 * A feedback type; select is local (the chosen row).
 */
public class FeedbackTypeInfo {
    private String id;
    private String typeTitle;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
