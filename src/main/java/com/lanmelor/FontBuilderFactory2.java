/*
 * Builds a platform Font.Builder that loads a font from the given resource id;
 * android.graphics.fonts.Font.Builder exists only from Android API level 29.
 */
package com.lanmelor;

import android.content.res.Resources;

public final class FontBuilderFactory2 {

    public static android.graphics.fonts.Font.Builder createFontBuilder(final Resources resources, final int fontResId) {
        return new android.graphics.fonts.Font.Builder(resources, fontResId);
    }
}
