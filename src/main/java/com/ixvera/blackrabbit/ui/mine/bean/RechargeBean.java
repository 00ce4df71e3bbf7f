/*
 * Read-only recharge option with one client-side flag, isSelect, for the chosen row. It implements
 * Serializable, so it can be put into an Intent or Bundle.
 */
package com.ixvera.blackrabbit.ui.mine.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A recharge option: goldNum coins (plus goldNumGive free) for buyMoney yuan.
 */
public class RechargeBean implements Serializable {
    private String id;
    private Integer goldNum;
    private String goldNumGive;
    /**
     * BigDecimal keeps the price exact; goldNum is a boxed Integer and can be null, while
     * goldNumGive is text.
     */
    private BigDecimal buyMoney;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public Integer getGoldNum() {
        return goldNum;
    }

    public String getGoldNumGive() {
        return goldNumGive;
    }

    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
