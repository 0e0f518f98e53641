/*
 * An LRU cache of PorterDuffColorFilter objects keyed by a single int built from a color and a
 * blend mode; the size limit comes from the constructor.
 */
package com.lanmelor;

import androidx.collection.LruCache;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class ColorFilterCache extends LruCache<Integer, PorterDuffColorFilter> {

    public ColorFilterCache(int maxSize) {
        super(maxSize);
    }

    // The cache key combines the color and the blend mode.
    public PorterDuffColorFilter putColorFilter(int color, PorterDuff.Mode mode, PorterDuffColorFilter value) {
        int key = color + 31;
        key = 31 * key + mode.hashCode();
        return put(key, value);
    }

    public PorterDuffColorFilter getColorFilter(int color, PorterDuff.Mode mode) {
        // This must stay identical to the key in putColorFilter. For example, color 0 gives 31,
        // then 31*31 plus the mode's hash.
        int key = color + 31;
        key = 31 * key + mode.hashCode();
        return get(key);
    }
}
