package com.lanmelor;

import android.graphics.Bitmap;

/** The pixel format of the reader's page bitmaps. */
public final class ImageConfig {
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;
    public static Bitmap.Config bitmapConfig = DEFAULT_CONFIG;

    private ImageConfig() {
    }
}
