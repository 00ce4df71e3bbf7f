package com.example.framwork.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for money and coin amounts.
 */
public class ArithUtils {

    /** Whole-number text, e.g. 100.0 -> "100" (rounded half up). */
    public static String saveInteger(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /** Two decimals, e.g. 9.9 -> "9.90" (rounded half up). */
    public static String saveSecond(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
