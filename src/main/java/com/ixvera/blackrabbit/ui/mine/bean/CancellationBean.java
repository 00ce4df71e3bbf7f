package com.ixvera.blackrabbit.ui.mine.bean;

/**
 * A reason type for cancelling the account; select is local (the chosen row).
 */
public class CancellationBean {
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
