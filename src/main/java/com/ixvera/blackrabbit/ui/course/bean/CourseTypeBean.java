package com.ixvera.blackrabbit.ui.course.bean;

/**
 * A category from currency/dataType/list (post, course or live types); select is the chooser's
 * own mark.
 */
public class CourseTypeBean {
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

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
