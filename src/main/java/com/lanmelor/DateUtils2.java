/*
 * Turns a millisecond timestamp into a display label by comparing it with the current time: a
 * today, this-week or this-month string resource if it falls in that period, otherwise its year
 * and month. The three comparison helpers each check the year first, so matching fields from
 * different years never count as the same period.
 */
package com.lanmelor;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date 时间显示工具类
 */
public class DateUtils2 {

    /**
     * 是否为同一天
     */
    public static boolean isSameDay(Calendar c1, Calendar c2) {
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 是否为同一星期
     */
    public static boolean isSameWeek(Calendar c1, Calendar c2) {
        // The year must match as well, so two days in one calendar week that fall on either side
        // of New Year give false.
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR));
    }

    /**
     * 是否为同一月
     */
    public static boolean isSameMonth(Calendar c1, Calendar c2) {
        return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH));
    }

    /**
     * 获取时间 例如：2022/06 今天 本周 本月
     */
    public static String getTimeLabel(Context context, long milliseconds) {
        Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        Calendar newsCal = Calendar.getInstance();
        newsCal.setTimeInMillis(milliseconds);
        // Checks run from narrowest to widest, so a timestamp from today gets the today label even
        // though it is also in this week and month.
        if (isSameDay(today, newsCal)) {
            return context.getString(com.donkingliang.imageselector.R.string.selector_this_today);
        } else if (isSameWeek(today, newsCal)) {
            return context.getString(com.donkingliang.imageselector.R.string.selector_this_week);
        } else if (isSameMonth(today, newsCal)) {
            return context.getString(com.donkingliang.imageselector.R.string.selector_this_month);
        } else {
            Date date = new Date(milliseconds);
            // Uses the default locale and time zone, giving zero-padded text such as "2022/06" for
            // June 2022.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM");
            return format.format(date);
        }
    }


}
