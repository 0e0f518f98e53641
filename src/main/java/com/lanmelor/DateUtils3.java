/*
 * Tests whether a millisecond timestamp falls in the same day, week or month as the current time,
 * using the default time zone and locale. Day and month checks format both times with a pattern
 * and compare the strings. The week check compares week-of-year numbers and also limits the
 * distance between the two times.
 */
package com.lanmelor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils3 {
    public static boolean isSameDay(long time) {
        String dateFormat = "yyyy-MM-dd";
        return isSameFormattedDate(time, dateFormat);
    }

    public static boolean isSameWeek(long time) {
        Calendar c1 = Calendar.getInstance();
        int weekNo = c1.get(Calendar.WEEK_OF_YEAR);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date(time));
        int weekNo2 = c2.get(Calendar.WEEK_OF_YEAR);

        // Weeks with the same number lie a year apart, so under 8 days apart means the same week.
        return weekNo == weekNo2 && Math.abs(c1.getTimeInMillis() - time) < 8L * 24 * 60 * 60 * 1000;
    }
    
    public static boolean isSameMonth(long time) {
        String dateFormat = "yyyy-MM";
        return isSameFormattedDate(time, dateFormat);
    }
    
    /**
     * The pattern sets the granularity. With yyyy-MM, times on the 1st and the 31st of one month
     * give the same text and match. Times in the same month of different years differ in the year
     * part.
     */
    public static boolean isSameFormattedDate(long time, String dateFormat) {
        Date beforeDate = new Date(time);

        DateFormat sdf = new SimpleDateFormat(dateFormat);
        DateFormat sdfTo = new SimpleDateFormat(dateFormat);
        String timeBegin = sdf.format(beforeDate);

        Date date = new Date();
        String timeEnd = sdfTo.format(date);

        if (timeBegin.equals(timeEnd)) {
            return true;
        } else {
            return false;
        }
    }
}
