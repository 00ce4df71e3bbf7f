/*
 * Describes one withdrawal option: a cash amount, a coin cost, a conversion rate, an ordering
 * value and a local selection flag that WithdrawalAdapter reads to style its row. The class has
 * only plain accessors and is Serializable.
 */
package com.ixvera.blackrabbit.ui.mine.bean;

import java.io.Serializable;

public class WithdrawalBean implements Serializable {

    private Integer conversionRate;
    /**
     * goldNum and rmbNum are Double wrappers that WithdrawalAdapter unboxes, so both must be set
     * before the row is bound.
     */
    private Double goldNum;
    private String id;
    private Integer isDiy;
    private Double rmbNum;
    private Integer sort;
    /**
     * isSelect is a primitive boolean, so it is false until set. Its accessors follow the JavaBean
     * boolean naming, isSelect and setSelect, rather than getIsSelect.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public Integer getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(Integer conversionRate) {
        this.conversionRate = conversionRate;
    }

    public Double getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(Double goldNum) {
        this.goldNum = goldNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getIsDiy() {
        return isDiy;
    }

    public void setIsDiy(Integer isDiy) {
        this.isDiy = isDiy;
    }

    public Double getRmbNum() {
        return rmbNum;
    }

    public void setRmbNum(Double rmbNum) {
        this.rmbNum = rmbNum;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
