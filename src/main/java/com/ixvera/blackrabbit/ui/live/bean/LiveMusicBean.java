/*
 * The track fields are read-only after parsing; only select changes.
 */
package com.ixvera.blackrabbit.ui.live.bean;

import java.io.Serializable;

/**
 * A background music track from `currency/music/list`; select marks the playing row.
 */
public class LiveMusicBean implements Serializable {
    private String id;
    private String musicName;
    private String musicUrl;
    /**
     * Kept in the bean itself, so it travels with the object when the object is serialized.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
