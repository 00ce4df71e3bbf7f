package com.ixvera.blackrabbit.ui.mine.bean;

/**
 * The id of an uploaded video.
 */
public class UploadImageBean {
    private String id;

    public String getId() {
        return id;
    }
}
