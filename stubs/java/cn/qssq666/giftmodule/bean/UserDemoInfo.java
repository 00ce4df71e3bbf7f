// Stand-in for the gift animation module's cn.qssq666.giftmodule.bean.UserDemoInfo: a plain sender
// (name, user id, avatar URL).
package cn.qssq666.giftmodule.bean;

import cn.qssq666.giftmodule.interfacei.UserInfoI;

public class UserDemoInfo implements UserInfoI {
    private String name;
    private String userId;
    private String portraitUri;

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getFace() {
        return portraitUri;
    }
}
