package com.lanmelor;

import java.util.Locale;

/**
 * Number text of the copied timing code.
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    /** The value with four significant digits, e.g. 1.500 or 12.35, independent of the device locale. */
    public static String format(double value) {
        return String.format(Locale.ROOT, "%.4g", value);
    }
}
