/*
 * Holds the full post for the detail screen: author, pictures or video, text, review time, and the
 * viewer's follow and collect state with the share, collect and comment counts. It is read-only
 * and filled from the query response.
 */
package com.ixvera.blackrabbit.ui.home.bean;

/**
 * One post as user/dynamic/queryById returns it, with the viewer's follow and collect state.
 * isCollection is "1" when collected; imgUrl is a comma list of pictures.
 */
public class DynamicDetailsBean {
    private String userId;
    private String userAvatar;
    private String userNickName;
    /** 1 = pictures, otherwise a video */
    private int imgOrVideo;
    /**
     * Splitting an empty string on commas yields one empty entry, not none, so callers must check
     * for an empty value before splitting.
     */
    private String imgUrl;
    private String videoUrl;
    private String mainImg;
    private String dynamicContent;
    private String examineTime;
    /**
     * An int, while isCollection below is a String, so follow is compared as a number and collect
     * as the text "1".
     */
    private int isFollow;
    private String isCollection;
    private String shareNum;
    private String collectionNum;
    private String commentNum;

    public String getUserId() {
        return userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public int getImgOrVideo() {
        return imgOrVideo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getIsCollection() {
        return isCollection;
    }

    public String getShareNum() {
        return shareNum;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public String getCommentNum() {
        return commentNum;
    }
}
