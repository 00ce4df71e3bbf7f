package com.ixvera.blackrabbit.utils;

import android.text.TextUtils;

/**
 * Input checks for phone numbers and passwords.
 */
public class InputCheckUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit 3-9.
     */
    public static boolean checkPhoneNum(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Letters and digits only, with at least one of each ("6~12位字母+数字"; callers check the
     * length).
     */
    public static boolean isLetterDigit(String str) {
        return str != null && str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[a-zA-Z0-9]+$");
    }

    /**
     * 138****1234. Anything shorter than 11 characters is returned as it is.
     */
    public static String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
