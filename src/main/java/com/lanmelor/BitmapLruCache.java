/*
 * Holds up to ten bitmaps in a least-recently-used cache keyed by each bitmap's hashCode, and
 * recycles a bitmap once it is evicted or replaced.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache extends LruCache<Integer, Bitmap> {

    private static final int DEFAULT_CACHE_CAPACITY = 10;

    public BitmapLruCache() {
        super(DEFAULT_CACHE_CAPACITY);
    }

    /**
     * 处理bitmap 回收
     */
    @Override
    public void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // Adding the same bitmap again replaces it with itself, so it must not be recycled then.
        if (oldValue != null && oldValue != newValue && !oldValue.isRecycled()) {
            oldValue.recycle();
        }
    }

    public void addBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            put(bitmap.hashCode(), bitmap);
        }
    }

}
