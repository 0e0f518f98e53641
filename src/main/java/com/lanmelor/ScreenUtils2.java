/*
 * Screen helpers for orientation, pixel scaling by a density string held in ErrorReporter, and the
 * default display's size.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils2 {
    public static boolean isLandscape(Context context) {
        boolean landscape = false;

        try {
            // Orientation 2 is Android's landscape value; a null context, or any exception, gives
            // false.
            landscape = null != context
                    && context.getResources().getConfiguration().orientation == 2;
            return landscape;
        } catch (Exception e) {
            e.printStackTrace();
            return landscape;
        }
    }


    public static int toScaledPixels(int pixels) {
        // With density "2.0", 7 pixels become (int)(7 / 2.0 + 0.5) = 4; a null or empty density
        // leaves pixels unchanged.
        if (!(null == ErrorReporter.density || ErrorReporter.density.length() <= 0)) {
            pixels = (int) ((((float) pixels) / Float.parseFloat(ErrorReporter.density)) + 0.5f);
        }
        return pixels;
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        // Fills the point with the default display's width and height in pixels.
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }
}
