package com.lanmelor;

/**
 * Last position the reading stats counted; -1 and null before any.
 */
public final class ReadStatManager {
    public static int lastReadIndex = -1;
    public static String lastReadTag;
    public static long lastReadTime = -1L;
}
