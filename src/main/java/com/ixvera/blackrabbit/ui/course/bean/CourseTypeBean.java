package com.ixvera.blackrabbit.ui.course.bean;

import java.io.Serializable;

/**
 * A type from `currency/dataType/list` (course, post or live types); select is the list's own
 * selection flag.
 */
public class CourseTypeBean implements Serializable {
    private int id;
    private String typeName;
    private boolean select;

    public CourseTypeBean() {
    }

    public CourseTypeBean(int id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
