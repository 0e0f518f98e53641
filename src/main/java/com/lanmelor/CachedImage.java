package com.lanmelor;

import android.graphics.Bitmap;

/**
 * A decoded image kept in memory with the url it came from.
 */
public class CachedImage {
    public final String url;
    public final Bitmap bitmap;

    public CachedImage(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }
}
