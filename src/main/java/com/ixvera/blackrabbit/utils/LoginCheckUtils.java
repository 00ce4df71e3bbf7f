package com.ixvera.blackrabbit.utils;

import android.content.Context;

import com.ixvera.blackrabbit.AppApplication;
import com.ixvera.blackrabbit.common.Goto;

/**
 * Whether a user is logged in, and the way to login for one who is not.
 */
public class LoginCheckUtils {

    public static boolean noLogin(Context context) {
        return AppApplication.getInstance().userInfo == null;
    }

    public static void showLogin(Context context) {
        Goto.goLogin(context);
    }
}
