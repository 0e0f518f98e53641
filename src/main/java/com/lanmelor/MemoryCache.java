package com.lanmelor;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The image loader's memory cache: bitmaps in an LRU sized by CacheConfigBuilder.memoryCacheSize (bytes), other decoded resources by key. */
public class MemoryCache {
    public static final LruCache<ImageCacheKey, Bitmap> bitmapCache = new LruCache<ImageCacheKey, Bitmap>((int) Math.min(Integer.MAX_VALUE, CacheConfigBuilder.memoryCacheSize)) {
        @Override
        protected int sizeOf(ImageCacheKey key, Bitmap value) {
            return value.getByteCount();
        }
    };
    public static final Map<ImageCacheKey, Object> resourceCache = new ConcurrentHashMap<>();

    public static Bitmap getBitmap(ImageCacheKey key) {
        return bitmapCache.get(key);
    }

    public static void putBitmap(ImageCacheKey key, Bitmap bitmap) {
        bitmapCache.put(key, bitmap);
    }
}
