package com.ixvera.blackrabbit.common;

import android.content.Context;
import android.text.TextUtils;

import com.example.framwork.noHttp.core.RequestInfo;
import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.model.UserDataInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the presenters' requests and the headers that identify the logged-in user.
 */
public class BaseRequestInfo {

    private BaseRequestInfo() {
    }

    public static BaseRequestInfo getInstance(Context context) {
        return new BaseRequestInfo();
    }

    /**
     * A request to AppConfig.getUrl(path) with no params yet. A path that is already a full URL
     * is kept. The token itself travels in the NetSetting headers.
     */
    public RequestInfo getRequestInfo(String path, boolean needLogin) {
        return new RequestInfo(AppConfig.getUrl(path));
    }

    /**
     * "token" of the stored account when needLogin is set and someone is logged in; otherwise
     * empty.
     */
    public Map<String, String> getHeaders(boolean needLogin) {
        Map<String, String> headers = new HashMap<>();
        UserDataInfo userInfo = AppApplication.getInstance().userInfo;
        if (needLogin && userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
            headers.put("token", userInfo.getToken());
        }
        return headers;
    }
}
