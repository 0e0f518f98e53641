/*
 * Static helper that builds an Android FontStyle from a weight and a slant.
 */
package com.lanmelor;

import android.graphics.fonts.FontStyle;

public final class FontStyles {
    public static FontStyle createFontStyle(int weight, int slant) {
        return new FontStyle(weight, slant);
    }
}
