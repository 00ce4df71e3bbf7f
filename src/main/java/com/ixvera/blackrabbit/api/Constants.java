package com.ixvera.blackrabbit.api;

import android.text.TextUtils;

import com.ixvera.blackrabbit.common.AppConfig;

/**
 * Server paths and pages.
 */
public class Constants {
    // 用户协议
    public static final String AGREE_USER = getUrl("page/userAgreement.html");
    // 隐私政策
    public static final String AGREE_PRIVATE = getUrl("page/privacyPolicy.html");

    public static String getUrl(String path) {
        return AppConfig.getUrl(path);
    }

    /**
     * A full image URL for an uploaded path or an avatar; full URLs and empty values pass through.
     */
    public static String createPhotoUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        return getUrl(path);
    }
}
