package com.hz.lib.xutil.common;

import java.math.BigDecimal;

/**
 * Number text for amounts: scale and rounding with BigDecimal, no scientific notation.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /** The value without trailing zeros: 12.50 gives "12.5", 3.0 gives "3". */
    public static String doubleToString(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** number to scale decimals, rounded half up. */
    public static String format(String number, int scale) {
        return format(number, scale, BigDecimal.ROUND_HALF_UP);
    }

    /** number to scale decimals with a BigDecimal rounding mode (1 down, 4 half up). */
    @SuppressWarnings("deprecation")
    public static String format(String number, int scale, int roundingMode) {
        try {
            return new BigDecimal(number.trim()).setScale(scale, roundingMode).toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }

    public static String formatDouble(String number, int scale, int roundingMode) {
        return format(number, scale, roundingMode);
    }

    /** Typed amount text cut to two decimals: "1.2345" gives "1.23". */
    public static String formatDoubleString(String number) {
        int dot = number.indexOf('.');
        return dot >= 0 && number.length() > dot + 3 ? number.substring(0, dot + 3) : number;
    }
}
