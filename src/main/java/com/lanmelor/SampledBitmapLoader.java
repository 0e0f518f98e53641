/*
 * Decodes a bitmap from a source of any type near a target size; subclasses supply decodeBitmap,
 * which decodeSampled calls once or twice.
 */
package com.lanmelor;

import org.jetbrains.annotations.Nullable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import org.jetbrains.annotations.NotNull;

public abstract class SampledBitmapLoader<T> {

    @Nullable
    public final Bitmap decodeSampled(T bitmapSource, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A zero or negative target skips the bounds pass, so the image is decoded once at full
        // size.
        if (targetWidth <= 0 || targetHeight <= 0) {
            options.inJustDecodeBounds = false;
        }
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap bitmap = decodeBitmap(bitmapSource, options);

        // The bounds pass filled in the image size; inSampleSize is derived from it, then the full
        // decode runs.
        if (options.inJustDecodeBounds) {
            options.inSampleSize = ImageUtils2.sizeCalculator.computeSampleSize(options, targetWidth, targetHeight);
            options.inJustDecodeBounds = false;
            return decodeBitmap(bitmapSource, options);
        }

        return bitmap;
    }

    /**
     * 加载图片资源
     */
    @Nullable
    public abstract Bitmap decodeBitmap(T bitmapSource, @NotNull BitmapFactory.Options options);

}
