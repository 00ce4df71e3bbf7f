// Stand-in for AMap's com.amap.api.maps.MapsInitializer: the privacy-consent calls, which the
// stand-in location client does not need.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
