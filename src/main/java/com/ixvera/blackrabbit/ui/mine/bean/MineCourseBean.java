/*
 * Carries one course entry: its name, details text, type id, cover image, study count, free
 * chapter count and collection and recommendation flags. The class has only accessors over
 * nullable wrapper and String fields. It is Serializable, so an entry can be passed in an Intent
 * or Bundle.
 */
package com.ixvera.blackrabbit.ui.mine.bean;

import java.io.Serializable;

public class MineCourseBean implements Serializable {

    private String curriculumDetails;
    private String curriculumName;
    private Integer curriculumTypeId;
    /**
     * freeChapterNum is an Integer count that is not checked against anything here, and it stays
     * null if never set.
     */
    private Integer freeChapterNum;
    /**
     * id is an Integer while MineStudyBean keeps curriculumId as a String, so comparing the two
     * needs a conversion, e.g. String.valueOf(7) equals "7".
     */
    private Integer id;
    private Integer isCollection;
    private Integer isRecommend;
    private String mainImg;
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
