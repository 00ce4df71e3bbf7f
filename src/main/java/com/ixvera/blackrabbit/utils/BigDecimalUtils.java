package com.ixvera.blackrabbit.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on decimal strings.
 */
public class BigDecimalUtils {
    private static final int SCALE = 4;

    public static BigDecimal multiplys(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b));
    }

    /** a / b to 4 decimals (rounded half up). */
    public static BigDecimal divides(String a, String b) {
        return new BigDecimal(a).divide(new BigDecimal(b), SCALE, RoundingMode.HALF_UP);
    }

    /** The same as text; "0" when b is zero. */
    public static String divide(String a, String b) {
        if (new BigDecimal(b).signum() == 0) {
            return "0";
        }
        return divides(a, b).toPlainString();
    }
}
