// Stand-in for NoHttp (com.yanzhenjie.nohttp, not served here): only the application context it
// holds. The app's own requests go through com.example.framwork.noHttp.
package com.yanzhenjie.nohttp;

import android.content.Context;

public class NoHttp {
    private static Context sContext;

    /** Called once from Application.onCreate, as with the real NoHttp. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
