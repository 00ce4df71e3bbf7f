package com.ixvera.blackrabbit.common;

import android.text.TextUtils;

import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.R;

/**
 * Server address. The string resource server_url holds the default; the system property
 * blackrabbit.server.url overrides it. Both end in "/".
 */
public class AppConfig {
    public static final String SERVER_URL_PROPERTY = "blackrabbit.server.url";

    public static String getBaseUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = AppApplication.getInstance().getString(R.string.server_url);
        }
        return url;
    }

    /**
     * Base address + relative path ("user/login"). A path that is already a full URL is returned
     * as it is.
     */
    public static String getUrl(String path) {
        if (path.startsWith("http")) {
            return path;
        }
        return getBaseUrl() + path;
    }
}
