/*
 * Rounds int and long values up to the next multiple of an alignment, 16 by default; for example
 * alignInt(17, 16) = (16+17-1)/16*16 = 32, while 16 stays 16.
 */
package com.lanmelor;

public class AlignUtils {
    public static long alignTo16Long(long value) {
        return alignLong(value, 16);
    }

    public static int alignTo16(int value) {
        return alignInt(value, 16);
    }

    public static int alignInt(int value, int align) {
        return ((align + value) - 1) / align * align;
    }

    public static long alignLong(long value, int align) {
        long alignment = align;
        return ((alignment + value) - 1) / alignment * alignment;
    }
}
