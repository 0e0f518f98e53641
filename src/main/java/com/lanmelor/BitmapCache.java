package com.lanmelor;

import android.graphics.Bitmap;

/** A memory cache of bitmaps by key (BitmapLruCache3 is the one the novel code makes). */
public interface BitmapCache {
    Bitmap get(String key);

    void put(String key, Bitmap bitmap);
}
