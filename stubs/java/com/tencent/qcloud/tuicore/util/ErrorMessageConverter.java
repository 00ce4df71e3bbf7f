// Stand-in for TUICore's ErrorMessageConverter (com.tencent.qcloud.tuicore.util, not served).
package com.tencent.qcloud.tuicore.util;

public class ErrorMessageConverter {
    /** The stand-in's error descriptions are already readable, so they are returned as they are. */
    public static String convertIMError(int code, String msg) {
        return msg;
    }
}
