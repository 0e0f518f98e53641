/*
 * Tests bits in an int flag mask: hasFlag is true when any bit of flag is also set in flags.
 */
package com.lanmelor;

public class FlagUtils {

    public static final int ALL_FLAGS = 0x7FFFFFFF;

    public static final int FLAG_DEFAULT = 1 << 0;

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    public static boolean isDefaultFlagSet(int flags) {
        return hasFlag(flags, FLAG_DEFAULT);
    }
}
