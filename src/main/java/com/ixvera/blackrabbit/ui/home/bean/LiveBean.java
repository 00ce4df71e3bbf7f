/*
 * Carries one live room from the search results, with its cover, theme and the anchor's avatar and
 * nickname. It is Serializable, so it can travel as an intent extra, and its fields have only
 * getters, so they are filled only by deserialization.
 */
package com.ixvera.blackrabbit.ui.home.bean;

import java.io.Serializable;

/**
 * A live room in the search results: its cover, theme and anchor.
 */
public class LiveBean implements Serializable {

    private String id;
    private String userId;
    private String theme;
    private String thumb;
    private String userAvatar;
    private String userNickname;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTheme() {
        return theme;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNickname() {
        return userNickname;
    }
}
