// Stand-in for AMap's com.amap.api.location.AMapLocation: one location fix.
package com.amap.api.location;

/**
 * Unlike AMap's class, this does not extend android.location.Location.
 */
public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private final String city;
    private final String cityCode;

    AMapLocation(int errorCode, String errorInfo, String city, String cityCode) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = city;
        this.cityCode = cityCode;
    }

    /** 0 means the fix succeeded. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
