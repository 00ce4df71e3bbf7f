package com.ixvera.blackrabbit.ui.home.bean;

import java.io.Serializable;

/**
 * A user in the search results. isFollow: 0 = the caller does not follow them.
 */
public class SearchUserBean implements Serializable {

    private String id;
    private String avatar;
    private String nickName;
    private String personalProfile;
    private int isFollow;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public int getIsFollow() {
        return isFollow;
    }
}
