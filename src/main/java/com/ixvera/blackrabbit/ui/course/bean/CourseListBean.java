/*
 * Holds one course entry as plain getters and setters over nine fields, with no logic of its own.
 * It is Serializable, so an instance can travel in an Intent or Bundle extra.
 */
package com.ixvera.blackrabbit.ui.course.bean;

import java.io.Serializable;

/**
 * It has the same fields as CourseDetailsBean, but the two types are unrelated. One cannot be cast
 * to the other, and values must be copied field by field.
 */
public class CourseListBean implements Serializable {

    private String curriculumDetails;
    private String curriculumName;
    private Integer curriculumTypeId;
    private Integer freeChapterNum;
    /**
     * Every number is an Integer wrapper, so unset fields read as null. Unboxing one of them
     * without a null check throws NullPointerException.
     */
    private Integer id;
    private Integer isCollection;
    private Integer isRecommend;
    private String mainImg;
    /**
     * With no equals or hashCode, instances compare by identity. Two entries with identical values
     * are therefore not equal and do not collapse in a HashSet.
     */
    private Integer studyNum;

    public String getCurriculumDetails() {
        return curriculumDetails;
    }

    public void setCurriculumDetails(String curriculumDetails) {
        this.curriculumDetails = curriculumDetails;
    }

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    public Integer getCurriculumTypeId() {
        return curriculumTypeId;
    }

    public void setCurriculumTypeId(Integer curriculumTypeId) {
        this.curriculumTypeId = curriculumTypeId;
    }

    public Integer getFreeChapterNum() {
        return freeChapterNum;
    }

    public void setFreeChapterNum(Integer freeChapterNum) {
        this.freeChapterNum = freeChapterNum;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(Integer isCollection) {
        this.isCollection = isCollection;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public Integer getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(Integer studyNum) {
        this.studyNum = studyNum;
    }
}
