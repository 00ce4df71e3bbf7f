/*
 * Holds one system notice, read-only and Serializable, so it can be passed whole between screens
 * as an extra.
 */
package com.ixvera.blackrabbit.ui.home.bean;

import java.io.Serializable;

/**
 * A system notice: title, text and time.
 */
public class SystemMessageBean implements Serializable {

    private String title;
    private String content;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
