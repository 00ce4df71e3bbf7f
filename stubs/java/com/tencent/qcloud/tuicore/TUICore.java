// Stand-in for TUICore (com.tencent.qcloud.tuicore, not served). The TUIKit chat screens are not
// part of the stand-in, so starting one only logs the request.
package com.tencent.qcloud.tuicore;

import android.os.Bundle;
import android.util.Log;

public class TUICore {
    public static void startActivity(String activityName, Bundle param) {
        Log.w("TUICore", "no TUIKit screen " + activityName + " in the stand-in: " + param);
    }
}
