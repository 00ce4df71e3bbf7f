package com.ixvera.blackrabbit.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.framwork.base.BaseGoto;
import com.ixvera.blackrabbit.MainActivity;
import com.ixvera.blackrabbit.ui.login.activity.LoginActivity;

/**
 * Opens the app's screens. None of these finishes the caller.
 */
public class Goto extends BaseGoto {
    /** Named by string so that the start path does not need the report screen in the build. */
    private static final String REPORT_ACTIVITY = "com.ixvera.blackrabbit.ui.live.activity.ReportActivity";

    public static void goLogin(Context context) {
        open(context, new Intent(context, LoginActivity.class));
    }

    /**
     * Login with the phone number filled in (after the number was changed).
     */
    public static void goLoginPhone(Context context, String phone) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("phone", phone);
        open(context, intent);
    }

    public static void goMain(Context context) {
        open(context, new Intent(context, MainActivity.class));
    }

    /**
     * type: what is reported (1 a user's post, 4 a live room...); userId: who is reported.
     */
    public static void goReportActivity(Context context, int type, String userId) {
        Intent intent = new Intent();
        intent.setClassName(context, REPORT_ACTIVITY);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        open(context, intent);
    }

    private static void open(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
