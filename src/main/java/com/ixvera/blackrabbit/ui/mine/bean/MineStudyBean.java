/*
 * Carries one study record: the same course fields as MineCourseBean plus progress, namely the
 * last section's id and title, a study status code, a study time string and the user id. Every
 * field is a nullable wrapper or a String reached through plain accessors. It is Serializable, so
 * a record can be passed between screens in an Intent or Bundle.
 */
package com.ixvera.blackrabbit.ui.mine.bean;

import java.io.Serializable;

public class MineStudyBean implements Serializable {

    /**
     * curriculumId and curriculumUserStudyId are Strings while id and lastSectionId are Integers;
     * all are stored as received, with no conversion between the two kinds.
     */
    private String curriculumDetails;
    private String curriculumId;
    private String curriculumName;
    private Integer curriculumTypeId;
    private String curriculumUserStudyId;
    private Integer freeChapterNum;
    private Integer id;
    private Integer isCollection;
    private Integer isRecommend;
    /**
     * lastSectionId and lastSectionTitle are separate fields, with no check that both are set or
     * that they name the same section.
     */
    private Integer lastSectionId;
    private String lastSectionTitle;
    private String mainImg;
    private Integer studyNum;
    /**
     * studyStatus is an Integer code read as is; it is null when unset, so unboxing it to int then
     * throws a NullPointerException.
     */
    private Integer studyStatus;
    /**
     * studyTime is kept as a String and never parsed here, so any date arithmetic must parse it in
     * the caller.
     */
    private String studyTime;
    /**
     * userId is a String, the same type as userId in BindAccountBean and ContentManageBean, so the
     * values compare directly with equals.
     */
    private String userId;

    public String getCurriculumDetails() {
        return curriculumDetails;
    }

    public void setCurriculumDetails(String curriculumDetails) {
        this.curriculumDetails = curriculumDetails;
    }

    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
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

    public String getCurriculumUserStudyId() {
        return curriculumUserStudyId;
    }

    public void setCurriculumUserStudyId(String curriculumUserStudyId) {
        this.curriculumUserStudyId = curriculumUserStudyId;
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

    public Integer getLastSectionId() {
        return lastSectionId;
    }

    public void setLastSectionId(Integer lastSectionId) {
        this.lastSectionId = lastSectionId;
    }

    public String getLastSectionTitle() {
        return lastSectionTitle;
    }

    public void setLastSectionTitle(String lastSectionTitle) {
        this.lastSectionTitle = lastSectionTitle;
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

    public Integer getStudyStatus() {
        return studyStatus;
    }

    public void setStudyStatus(Integer studyStatus) {
        this.studyStatus = studyStatus;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
