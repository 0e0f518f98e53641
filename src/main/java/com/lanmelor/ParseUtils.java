package com.lanmelor;

/** Number parsing for reply texts. */
public final class ParseUtils {
    private ParseUtils() {
    }

    /** The text as a long, or 0 when it is empty or not a number. */
    public static long parseLongOrDefault(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
