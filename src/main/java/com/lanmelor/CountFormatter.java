package com.lanmelor;

/**
 * Short counts for labels: 9999 stays as is, 12345 becomes "1.2万".
 */
public final class CountFormatter {
    public static String format(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        int tenths = count / 1000;
        return (tenths / 10) + (tenths % 10 == 0 ? "" : "." + (tenths % 10)) + "万";
    }
}
