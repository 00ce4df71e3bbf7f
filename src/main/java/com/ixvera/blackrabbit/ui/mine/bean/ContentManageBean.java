/*
 * Carries one posted item for a content-management list: its text, media links, author details,
 * counters, review status and rejection reason. All fields are read and written through plain
 * accessors with no logic. Any meaning of the Integer flags and the String counters lies with the
 * code that fills and reads them.
 */
package com.ixvera.blackrabbit.ui.mine.bean;

import java.io.Serializable;

/**
 * Every field is a reference type, so a field absent from the source data stays null rather than
 * taking a default such as 0 or false; check before unboxing the Integer flags.
 */
public class ContentManageBean implements Serializable {

    /**
     * browseNum, collectionNum, commentNum, praiseNum and shareNum are Strings, so arithmetic
     * needs parsing first, e.g. Integer.parseInt("12") + 1 gives 13, while null or non-numeric
     * text throws.
     */
    private String browseNum;
    private String cityCode;
    private String cityName;
    private String collectionNum;
    private String commentNum;
    private String createTime;
    private String dynamicContent;
    private String dynamicTypeId;
    private String dynamicTypeTitle;
    private String id;
    /**
     * imgOrVideo is an Integer code that is not interpreted here; imgUrl, mainImg and videoUrl are
     * separate fields, and nothing in this class keeps only one kind of media set.
     */
    private Integer imgOrVideo;
    private String imgUrl;
    private Integer isCollection;
    private Integer isFollow;
    private String mainImg;
    private String praiseNum;
    /**
     * rejectionReason and examineStatus are not tied together here; either may be set without the
     * other.
     */
    private String rejectionReason;
    private String shareNum;
    private String userAvatar;
    private String userId;
    private Integer userLiveStatus;
    private String userNickName;
    private String videoUrl;
    /**
     * examineTime belongs to the same instance state but is declared further down, next to its
     * accessors.
     */
    private Integer examineStatus;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public String getDynamicTypeId() {
        return dynamicTypeId;
    }

    public void setDynamicTypeId(String dynamicTypeId) {
        this.dynamicTypeId = dynamicTypeId;
    }

    public Integer getExamineStatus() {
        return examineStatus;
    }

    public void setExamineStatus(Integer examineStatus) {
        this.examineStatus = examineStatus;
    }

    /**
     * Typed as Object, so its runtime type depends on how the bean was filled, and callers must
     * check or cast it before use; if the item is serialized, this value must itself be
     * Serializable or writing throws NotSerializableException.
     */
    private Object examineTime;

    public Object getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(Object examineTime) {
        this.examineTime = examineTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getImgOrVideo() {
        return imgOrVideo;
    }

    public void setImgOrVideo(Integer imgOrVideo) {
        this.imgOrVideo = imgOrVideo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(Integer isFollow) {
        this.isFollow = isFollow;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public void setRejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getUserLiveStatus() {
        return userLiveStatus;
    }

    public void setUserLiveStatus(Integer userLiveStatus) {
        this.userLiveStatus = userLiveStatus;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDynamicTypeTitle() {
        return dynamicTypeTitle;
    }

    public void setDynamicTypeTitle(String dynamicTypeTitle) {
        this.dynamicTypeTitle = dynamicTypeTitle;
    }

    public Integer getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(Integer isCollection) {
        this.isCollection = isCollection;
    }
}
