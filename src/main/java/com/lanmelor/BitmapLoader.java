/*
 * Decodes bitmaps from a stream or an app resource with the same decode options: RGB_565 pixels,
 * scaling on, and a reduced density on dense screens. Both decode methods check their arguments
 * first. They then pass options that createOptions builds fresh for each call.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.InputStream;

public final class BitmapLoader {
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;

    public static <T> void requireNonNull(T object) {
        if (object == null) throw new NullPointerException();
    }

    public static Bitmap decodeStream(Context context, InputStream stream) {
        requireNonNull(context);
        BitmapLoader.requireNonNull(stream);
        return BitmapFactory.decodeStream(stream, null, createOptions(context));
    }

    public static Bitmap decodeResource(Context context, int resId) {
        requireNonNull(context);
        return BitmapFactory.decodeResource(context.getResources(), resId, createOptions(context));
    }

    public static BitmapFactory.Options createOptions(Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inPreferredConfig = DEFAULT_CONFIG;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inJustDecodeBounds = false;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // On high-density screens decode at three quarters of the screen density
        if (displayMetrics.densityDpi > 240 && displayMetrics.density > 1.5f) {
            // Example: with densityDpi 480 and density 3.0 both tests pass, so inDensity and
            // inTargetDensity both become 360. At 240 dpi (density 1.5) neither test passes.
            options.inDensity = (int) (displayMetrics.densityDpi * 0.75f);
            options.inTargetDensity = options.inDensity;
        }
        return options;
    }
}
