/*
 * Holds a user's profile as plain fields read from the server's JSON. It has getters but no
 * setters, so values come only from deserialising (for example with Gson in AccountManger).
 */
package com.ixvera.blackrabbit.model;

import java.io.Serializable;

/**
 * A user's profile, as the server sends it (userinfo/userInfo and the login responses).
 */
public class UserInfo implements Serializable {
    private String id;
    private String nickName;
    private String avatar;
    private String usersig;
    private String mobile;
    /**
     * Primitive fields such as this read as 0 when the JSON lacks them.
     */
    private int hiddenLive;
    /**
     * Boxed, so a missing value stays null instead of 0.
     */
    private Integer memberType;
    private String memberExpireTime;
    /**
     * Boxed like memberType; null when absent.
     */
    private Integer goldSurplusAll;
    private String cashWithdrawalMoney;
    private String birthday;
    private String personalProfile;
    private int sex;
    private String showId;
    private int concernsNum;
    private int fansNum;
    private int isFollow;
    private int liveStatus;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsersig() {
        return usersig;
    }

    public String getMobile() {
        return mobile;
    }

    public int getHiddenLive() {
        return hiddenLive;
    }

    /**
     * May return null; unboxing it into an int throws NullPointerException.
     */
    public Integer getMemberType() {
        return memberType;
    }

    public String getMemberExpireTime() {
        return memberExpireTime;
    }

    /**
     * May return null, as with getMemberType.
     */
    public Integer getGoldSurplusAll() {
        return goldSurplusAll;
    }

    public String getCashWithdrawalMoney() {
        return cashWithdrawalMoney;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public int getSex() {
        return sex;
    }

    public String getShowId() {
        return showId;
    }

    public int getConcernsNum() {
        return concernsNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getLiveStatus() {
        return liveStatus;
    }
}
