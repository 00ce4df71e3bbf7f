// Stand-in for AMap's com.amap.api.location.AMapLocationClient (the device's positioning).
// startLocation reports one fix to the listener on the main thread: the city of the system
// property "amap.city" (default 北京市) with its AMap city code from CITY_CODES; a city not
// listed there gives a failed fix (error code 13, "定位失败").
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AMapLocationClient {
    private static final Map<String, String> CITY_CODES = new HashMap<>();

    static {
        CITY_CODES.put("北京市", "010");
        CITY_CODES.put("上海市", "021");
        CITY_CODES.put("广州市", "020");
        CITY_CODES.put("深圳市", "0755");
        CITY_CODES.put("杭州市", "0571");
        CITY_CODES.put("成都市", "028");
    }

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
        String city = System.getProperty("amap.city", "北京市");
        AMapLocation location = CITY_CODES.containsKey(city) ? new AMapLocation(0, "success", city, CITY_CODES.get(city))
                : new AMapLocation(13, "定位失败: amap.city " + city + " is none of " + CITY_CODES.keySet(), null, null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
