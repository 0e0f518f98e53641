package com.lanmelor;

/**
 * Reader page flags: flagA skips the chapter-end comment items once, flagB skips them while set,
 * pending makes the next last-page command a no-op.
 */
public final class PageFlags {
    public static volatile boolean flagA;
    public static volatile boolean flagB;
    public static volatile boolean pending;

    private PageFlags() {
    }

    public static void setFlag(boolean value) {
        flagA = value;
    }

    public static void clearPending() {
        pending = false;
    }
}
