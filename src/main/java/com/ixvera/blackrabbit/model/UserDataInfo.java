package com.ixvera.blackrabbit.model;

import java.io.Serializable;

/**
 * The logged-in account: the token the server issues at login and the user's profile.
 */
public class UserDataInfo implements Serializable {
    private String token;
    private UserInfo userinfo;

    public String getToken() {
        return token;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }
}
