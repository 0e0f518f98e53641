package com.lanmelor;

import android.graphics.BitmapFactory;

/** Bitmap helpers: sizeCalculator picks the power-of-two sample size for a target size. */
public final class ImageUtils2 {
    public static final ImageUtils2 sizeCalculator = new ImageUtils2();

    /** Largest power of two that keeps both sides at least as big as the target. */
    public int computeSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= targetWidth && options.outHeight / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
