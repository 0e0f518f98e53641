/*
 * Keeps decoded bitmaps in memory under string keys and evicts the least recently used entries
 * once their total byte size passes a budget fixed at construction. The nested cache weighs each
 * entry by its pixel bytes, so the budget is in bytes; get and put skip null or empty keys.
 */
package com.lanmelor;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

public final class BitmapLruCache3 implements BitmapCache {
    public LruCache<String, Bitmap> cache;
    public final int maxSize;

    final class SizedBitmapCache extends LruCache<String, Bitmap> {
        SizedBitmapCache(int maxSize) {
            super(maxSize);
        }

        @Override // android.util.LruCache
        public final int sizeOf(String key, Bitmap value) {
            Bitmap bitmap = value;
            // Row bytes times height is the size of the bitmap's pixel buffer, which matches the
            // byte budget passed to the constructor.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }

    public BitmapLruCache3() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // At most 10 MB, or an eighth of the heap if that is smaller
        int size = 10485760;
        long budget = maxMemory / 8;
        if (10485760 > budget) {
            size = (int) budget;
        }
        this.maxSize = size;
        this.cache = new SizedBitmapCache(this.maxSize);
    }

    @Override
    public final Bitmap get(String key) {
        // LruCache rejects null keys, so a null or empty key returns null without a lookup.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return this.cache.get(key);
    }

    @Override
    public final void put(String key, Bitmap bitmap) {
        // Null bitmaps and empty keys are dropped silently, since LruCache would throw on a null
        // key or value.
        if (!TextUtils.isEmpty(key) && bitmap != null) {
            this.cache.put(key, bitmap);
        }
    }
}
