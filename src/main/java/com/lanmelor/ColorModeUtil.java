/*
 * Writes the given value straight into the Configuration's colorMode field, replacing all of its
 * mode bits.
 */
package com.lanmelor;

import android.content.res.Configuration;

public final class ColorModeUtil {
    public static void setColorMode(Configuration configuration, int value) {
        configuration.colorMode = value;
    }
}
