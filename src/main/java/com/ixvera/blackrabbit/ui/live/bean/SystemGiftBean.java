package com.ixvera.blackrabbit.ui.live.bean;

import java.io.Serializable;

/**
 * A gift of the gift list (its price in gold); select is the popup's own selection flag.
 */
public class SystemGiftBean implements Serializable {
    private String id;
    private String giftName;
    private String giftUrl;
    private double giftPrice;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public double getGiftPrice() {
        return giftPrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
