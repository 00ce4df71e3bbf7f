/*
 * Holds one hot search entry: the search words, a heat value and an id. All three are boxed, so
 * each may be null.
 */
package com.ixvera.blackrabbit.ui.home.bean;

import java.io.Serializable;

public class SearchHotBean  implements Serializable {

    /**
     * A heat value of type Double, which may be null.
     */
    private Double heat;
    private String hotWords;
    private Integer id;

    public Double getHeat() {
        return heat;
    }

    public void setHeat(Double heat) {
        this.heat = heat;
    }

    public String getHotWords() {
        return hotWords;
    }

    public void setHotWords(String hotWords) {
        this.hotWords = hotWords;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
