/*
 * Pairs a string with the wall-clock time, in epoch milliseconds, at which of() created it.
 */
package com.lanmelor;

public class TimestampedString
{
    public static TimestampedString of(String content)
    {
        TimestampedString result = new TimestampedString();
        result.content = content;
        result.createdAt = System.currentTimeMillis();
        return result;
    }

    public String content;
    public long createdAt;
}
