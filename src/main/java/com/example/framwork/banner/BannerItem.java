package com.example.framwork.banner;

import java.io.Serializable;

/**
 * One banner page: the image URL it shows (thumb).
 */
public class BannerItem implements Serializable {
    private String thumb;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
