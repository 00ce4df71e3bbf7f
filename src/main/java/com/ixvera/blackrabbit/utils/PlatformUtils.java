/*
 * Answers whether an app is installed by asking the package manager for its package info: a lookup
 * that returns means installed, NameNotFoundException means not. Each public check passes one
 * fixed package name to the shared lookup.
 */
package com.ixvera.blackrabbit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the payment and share apps are installed, as the package manager tells.
 */
public class PlatformUtils {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // The returned info is discarded, because only whether the lookup throws matters;
            // flags 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
