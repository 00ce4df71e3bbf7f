// Stand-in for AMap's com.amap.api.location.AMapLocationClient (the device's positioning).
// startLocation reports one successful fix to the listener on the main thread. The city comes
// from the system property "amap.city" (default 北京市) and its city code from "amap.cityCode"
// (default 010, AMap's code for 北京市).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) throws Exception {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        AMapLocation location = new AMapLocation(0, "success",
                System.getProperty("amap.city", "北京市"), System.getProperty("amap.cityCode", "010"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
