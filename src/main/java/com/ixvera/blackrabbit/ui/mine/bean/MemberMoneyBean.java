/*
 * Read-only membership option plus one client-side flag, isSelect, set only through setSelect to
 * mark the chosen row.
 */
package com.ixvera.blackrabbit.ui.mine.bean;

/**
 * A membership option: memberTitle for price yuan, with giveGold coins given.
 */
public class MemberMoneyBean {
    private String id;
    private String memberTitle;
    /**
     * Kept as a String, unlike giveGold, so it must be parsed before any arithmetic.
     */
    private String price;
    private double giveGold;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getMemberTitle() {
        return memberTitle;
    }

    public String getPrice() {
        return price;
    }

    public double getGiveGold() {
        return giveGold;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
