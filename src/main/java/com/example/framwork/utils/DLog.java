/*
 * Logs error messages under one fixed tag; null logs as "null".
 */
package com.example.framwork.utils;

import android.util.Log;

public class DLog {
    private static final String TAG = "DLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
