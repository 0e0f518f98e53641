/*
 * Shared constants: millisecond durations built from one second, date-time pattern strings, and a
 * default capacity of 200.
 */
package com.lanmelor;

public class DateTimeConstants {
    public static final long MILLIS_PER_SECOND = 1000L;

    public static final long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;

    public static final long MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;

    public static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;

    public static final long MILLIS_PER_8_HOURS = MILLIS_PER_HOUR * 8;

    /**
     * 52 weeks is 364 days, 31,449,600,000 ms, not a calendar year.
     */
    public static final long MILLIS_PER_52_WEEKS = MILLIS_PER_DAY * 7 * 52;

    public static final String DATETIME_12H_FORMAT = "yyyy-MM-dd hh:mm:ss";

    /**
     * kk is the 1 to 24 hour field, so midnight prints as 24; hh above is the 01 to 12 field.
     */
    public static final String DATETIME_24H_FORMAT = "yyyy-MM-dd kk:mm:ss";

    public static final String DATE_DASH_FORMAT = "yyyy-MM-dd";

    public static final int DEFAULT_CAPACITY = 200;

    public static final String DATE_YMD_FORMAT = "yyyy年M月dd日";

    public static final String DATE_MD_FORMAT = "M月dd日";

    public static final String DATE_YMD_HM_FORMAT = "yyyy年M月dd日 kk:mm";

    public static final String DATE_MD_HM_FORMAT = "M月dd日 kk:mm";
}
