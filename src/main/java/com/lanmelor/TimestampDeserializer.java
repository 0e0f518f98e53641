/*
 * A fastjson deserializer that turns an already-parsed value into a date. In the default mode cast
 * yields java.sql.Date; with timestampMode set, it delegates to parseTimestamp and yields
 * java.sql.Timestamp. Both paths accept Date, BigDecimal, any other Number as epoch milliseconds,
 * or String, and throw JSONException for anything else. A string is tried as ISO-8601 through
 * JSONScanner, then with the parser's DateFormat, and last as a plain millisecond count.
 * TIMESTAMP_INSTANCE and INSTANCE are shared instances, one for each mode.
 */
package com.lanmelor;

import com.alibaba.fastjson.parser.JSONScanner;

import com.alibaba.fastjson.util.TypeUtils;

import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import com.alibaba.fastjson.parser.deserializer.AbstractDateDeserializer;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import com.alibaba.fastjson.JSON;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class TimestampDeserializer extends AbstractDateDeserializer implements ObjectDeserializer{
    public static final TimestampDeserializer TIMESTAMP_INSTANCE = new TimestampDeserializer(true);
    public static final TimestampDeserializer INSTANCE = new TimestampDeserializer();
    /**
     * When false, cast builds java.sql.Date; when true, cast defers to parseTimestamp.
     */
    public boolean timestampMode = false;

    @Override
    public int getFastMatchToken() {
        return 2;
    }

    public TimestampDeserializer() {
    }

    public TimestampDeserializer(boolean timestampMode) {
        this.timestampMode = timestampMode;
    }

    @Override
    public <T> T cast(DefaultJSONParser parser, Type clazz, Object fieldName, Object value) {
        if (this.timestampMode) {
            return this.parseTimestamp(parser, clazz, fieldName, value);
        } else {
            // Both a null value and an empty string map to null rather than an error.
            if (value == null) {
                return null;
            }
            if (value instanceof Date) {
                return (T) (
                        new java.sql.Date(((Date) value).getTime())
                );
            } else if (value instanceof BigDecimal) {
                // BigDecimal must be tested before the general Number branch, since BigDecimal is
                // itself a Number and would otherwise be truncated through longValue() directly.
                return (T) (
                        new java.sql.Date(TypeUtils.longValue((BigDecimal) value))
                );
            } else if (value instanceof Number) {
                return (T) (
                        new java.sql.Date(((Number) value).longValue())
                );
            } else if (value instanceof String) {
                String strVal = (String) value;

                if (strVal.length() == 0) {
                    return null;
                }

                // The scanner is closed in the finally block on every exit, including the early
                // return after a DateFormat match.
                JSONScanner scanner = new JSONScanner(strVal);
                try {
                    long millis;
                    if (scanner.scanISO8601DateIfMatch()) {
                        millis = scanner.getCalendar().getTimeInMillis();
                    } else {
                        DateFormat dateFormat = parser.getDateFormat();
                        try {
                            Date date = dateFormat.parse(strVal);
                            return (T) new java.sql.Date(date.getTime());
                        } catch(ParseException e) {
                            // Reached only when the DateFormat rejects the string. For example,
                            // "1500" fails the usual date patterns and becomes 1500 ms. A string
                            // that is not a whole number makes Long.parseLong throw
                            // NumberFormatException, which leaves cast.
                            millis = Long.parseLong(strVal);
                        }
                    }
                    return (T) new java.sql.Date(millis);
                } finally {
                    scanner.close();
                }
            } else {
                // The message includes the offending value; parseTimestamp's message does not.
                throw new JSONException("parse error : " + value);
            }
        }
    }

    public <T> T parseTimestamp(DefaultJSONParser parser, Type clazz, Object fieldName, Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof Date) {
            return (T) ((T) new Timestamp(((Date)value).getTime()));
        } else if (value instanceof BigDecimal) {
            // As in cast, BigDecimal goes through TypeUtils.longValue before the Number branch can
            // take it.
            return (T) ((T) new Timestamp(TypeUtils.longValue((BigDecimal)value)));
        } else if (value instanceof Number) {
            return (T) ((T) new Timestamp(((Number)value).longValue()));
        } else if (!(value instanceof String)) {
            throw new JSONException("parse error");
        } else {
            String strVal = (String)value;
            if (strVal.length() == 0) {
                return null;
            } else {
                JSONScanner dateScanner = new JSONScanner(strVal);

                try {
                    // Matches the shape yyyy-MM-dd HH:mm:ss followed by a dot and a fraction:
                    // length over 19, with '-' at indexes 4 and 7, a space at 10, ':' at 13 and
                    // 16, and '.' at 19.
                    if (strVal.length() > 19 && strVal.charAt(4) == '-' && strVal.charAt(7) == '-' && strVal.charAt(10) == ' ' && strVal.charAt(13) == ':' && strVal.charAt(16) == ':' && strVal.charAt(19) == '.') {
                        String pattern = parser.getDateFomartPattern();
                        // The pattern is compared by reference, so this applies only when the
                        // parser still holds fastjson's default pattern object and the lengths
                        // differ. Timestamp.valueOf then keeps the fraction beyond milliseconds;
                        // in every other case the string falls through to the general parsing
                        // below.
                        if (pattern.length() != strVal.length() && pattern == JSON.DEFFAULT_DATE_FORMAT) {
                            return (T) ((T) Timestamp.valueOf(strVal));
                        }
                    }

                    long millis;
                    if (dateScanner.scanISO8601DateIfMatch(false)) {
                        millis = dateScanner.getCalendar().getTimeInMillis();
                    } else {
                        DateFormat dateFormat = parser.getDateFormat();

                        try {
                            Date date = dateFormat.parse(strVal);
                            return (T) ((T) new Timestamp(date.getTime()));
                        } catch (ParseException e) {
                            // If the string is neither a date nor a whole number, this throws
                            // NumberFormatException, while the finally block still closes the
                            // scanner.
                            millis = Long.parseLong(strVal);
                        }
                    }
                    return (T) ((T) new Timestamp(millis));
                } finally {
                    dateScanner.close();
                }
            }
        }
    }
}
