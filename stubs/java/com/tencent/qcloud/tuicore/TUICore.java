// Stand-in for TUICore (com.tencent.qcloud.tuicore, not served): opens a TUIKit screen by its
// registered name, from the application context. Of the chat screens only the one-to-one chat is
// part of the stand-in; others are only logged.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

public class TUICore {
    public static void startActivity(String activityName, Bundle param) {
        if (!"TUIC2CChatActivity".equals(activityName)) {
            Log.w("TUICore", "no TUIKit screen " + activityName + " in the stand-in: " + param);
            return;
        }
        Context context;
        try {
            // the library takes it at start-up; here the running application's
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(context, TUIC2CChatActivity.class);
        intent.putExtras(param);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
