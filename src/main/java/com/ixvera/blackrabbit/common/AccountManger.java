/*
 * Stores the account as JSON under one preferences key. A read, write or clear each ends in apply,
 * which updates AppApplication.userInfo and then rebuilds the request headers from it. getInstance
 * returns a new object each time, and each one keeps only the application context, since all state
 * lives in the preferences.
 */
package com.ixvera.blackrabbit.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.framwork.noHttp.core.NetSetting;
import com.google.gson.Gson;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.model.UserDataInfo;

/**
 * The logged-in account, kept as JSON in SharedPreferences. Every change is copied to
 * AppApplication.userInfo and to the request headers (NetSetting).
 */
public class AccountManger {
    private static final String SP_NAME = "account";
    private static final String KEY_USER = "userDataInfo";

    private final Context mContext;

    private AccountManger(Context context) {
        // The application context is kept so no activity is held.
        this.mContext = context.getApplicationContext();
    }

    public static AccountManger getInstance(Context context) {
        return new AccountManger(context);
    }

    /**
     * Loads the stored account (null when logged out) into AppApplication.userInfo and the
     * headers, and returns it.
     */
    public UserDataInfo getUserInfo() {
        // A missing key reads as "", which is taken as logged out.
        String json = sp().getString(KEY_USER, "");
        UserDataInfo userInfo = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                userInfo = new Gson().fromJson(json, UserDataInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        apply(userInfo);
        return userInfo;
    }

    public void setUserInfo(UserDataInfo userInfo) {
        // apply() writes in the background, but memory and headers update at once.
        sp().edit().putString(KEY_USER, new Gson().toJson(userInfo)).apply();
        apply(userInfo);
    }

    public void clearUserInfo() {
        sp().edit().remove(KEY_USER).apply();
        apply(null);
    }

    private void apply(UserDataInfo userInfo) {
        // Must come before the headers, since getHeaders reads this field; with null it gives no
        // token header.
        AppApplication.getInstance().userInfo = userInfo;
        NetSetting.getInstance().setHeaders(BaseRequestInfo.getInstance(mContext).getHeaders(true));
    }

    private SharedPreferences sp() {
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
