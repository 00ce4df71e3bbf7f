/*
 * Plain serializable record of one selected picture; the select view fills localPath and
 * photoSize, and the other fields keep their defaults until a caller sets them.
 */
package com.example.framwork.widget.selectgvimage;

import java.io.Serializable;

public class UpdatePhotoInfo implements Serializable {
    public String photoPath;//图片上传到服务器得地址

    public String localPath;//本地或线上图片的地址

    public boolean isCompress;//是否突破压缩过

    /**
     * File size in whole kilobytes, truncated, when filled by the select view.
     */
    public int photoSize;

    public boolean isOld;

    public UpdatePhotoInfo(String localPath) {
        this.localPath = localPath;
    }

    public UpdatePhotoInfo() {
    }

    @Override
    public String toString() {
        return "UpdatePhotoInfo{" +
                "photoPath='" + photoPath + '\'' +
                ", localPath='" + localPath + '\'' +
                ", isCompress=" + isCompress +
                ", photoSize=" + photoSize +
                ", isOld=" + isOld +
                '}';
    }
}
