package com.cylelin.common.doodle.enums;

import android.graphics.Bitmap;

/** The pixel format images are decoded to; nativeChar stands for it in the cache key. */
public enum DecodeFormat {
    ARGB_8888('8', Bitmap.Config.ARGB_8888),
    RGB_565('5', Bitmap.Config.RGB_565);

    public final char nativeChar;
    public final Bitmap.Config config;

    DecodeFormat(char nativeChar, Bitmap.Config config) {
        this.nativeChar = nativeChar;
        this.config = config;
    }
}
