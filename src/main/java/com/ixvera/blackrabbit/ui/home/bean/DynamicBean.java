/*
 * Holds one post as the lists show it: author, pictures or video, text, counts and the viewer's
 * collect state. Setters let a list item be changed in place. Being Serializable lets a whole post
 * pass between screens as an intent extra.
 */
package com.ixvera.blackrabbit.ui.home.bean;

import java.io.Serializable;

/**
 * One post in a list (feed, search, profile, collection, video feed). Serializable: it travels as
 * the "itemBean" extra. Counts are Strings because they go straight into setText.
 */
public class DynamicBean implements Serializable {

    private String id;
    private String userId;
    private String userAvatar;
    private String userNickName;
    private int userLiveStatus;
    /** 1 = pictures, otherwise a video */
    private int imgOrVideo;
    private String mainImg;
    private String videoUrl;
    private String dynamicContent;
    /**
     * The counts are kept as the server's text, so no numeric range or overflow applies here;
     * changing one by a number means parsing it first.
     */
    private String browseNum;
    private String collectionNum;
    private String commentNum;
    /**
     * A plain int here, while DynamicDetailsBean holds the same state as a String.
     */
    private int isCollection;
    /** client-side: the user is dragging the seek bar */
    private transient boolean seekBarMove;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public int getUserLiveStatus() {
        return userLiveStatus;
    }

    public void setUserLiveStatus(int userLiveStatus) {
        this.userLiveStatus = userLiveStatus;
    }

    public int getImgOrVideo() {
        return imgOrVideo;
    }

    public void setImgOrVideo(int imgOrVideo) {
        this.imgOrVideo = imgOrVideo;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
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

    public int getIsCollection() {
        return isCollection;
    }

    /**
     * Changes only this local copy; no request is made.
     */
    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * transient keeps the drag flag out of Java serialization, so a post sent as an extra arrives
     * with it false.
     */
    public boolean isSeekBarMove() {
        return seekBarMove;
    }

    public void setSeekBarMove(boolean seekBarMove) {
        this.seekBarMove = seekBarMove;
    }
}
