package com.lanmelor;

import android.graphics.Color;
import android.text.TextUtils;

/** Colours of template options ("#rrggbb", "#aarrggbb" or a colour name). */
public class ColorParser {
    /** The colour the text names, or the fallback when it is empty or no colour. */
    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
