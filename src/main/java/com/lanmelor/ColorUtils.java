/*
 * Color math on packed ARGB ints: replacing or scaling the alpha byte, and compositing one
 * translucent color over another.
 */
package com.lanmelor;

import android.graphics.Color;

public abstract class ColorUtils {

    /**
     * Keeps the RGB bits and puts alpha in the top byte; for example, alpha 128 on 0xFF102030
     * gives 0x80102030.
     */
    public static int withAlpha(int color, int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            return color & 16777215 | alpha << 24;
        } else {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
    }

    /** The color with its own alpha scaled by the given fraction (a path's fill or stroke alpha). */
    public static int withAlpha(int color, float alpha) {
        // The scaled alpha is truncated; for example, 255 times 0.5 is 127.5, stored as 127.
        return color & 0xFFFFFF | ((int) (Color.alpha(color) * alpha)) << 24;
    }

    /**
     * Composite two potentially translucent colors over each other and returns the result.
     */
    public static int compositeColors(int foreground, int background) {
        int bgAlpha   = Color.alpha(background);
        int fgAlpha   = Color.alpha(foreground);
        // Result alpha is 255 minus the product of both transparencies; for example, fg 128 over
        // bg 255 gives 255.
        int a         = 0xFF - (((0xFF - fgAlpha) * (0xFF - bgAlpha)) / 0xFF);

        int r = compositeComponent(Color.red(foreground), fgAlpha,
                Color.red(background), bgAlpha, a);
        int g = compositeComponent(Color.green(foreground), fgAlpha,
                Color.green(background), bgAlpha, a);
        int b = compositeComponent(Color.blue(foreground), fgAlpha,
                Color.blue(background), bgAlpha, a);

        return Color.argb(a, r, g, b);
    }

    public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        // A fully transparent result gives channel 0 and avoids dividing by zero.
        if (a == 0) return 0;
        return ((0xFF - fgA) * (bgC * bgA) + fgC * 0xFF * fgA) / (a * 0xFF);
    }

    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<double[]>();
}
