package com.lanmelor;

import android.util.LruCache;

/**
 * The opening text of chapters fetched from the CDN (the reader's preview of a pay chapter), kept
 * in memory for the last 20 chapters.
 */
public final class ContentCache {
    public static final LruCache<String, String> texts = new LruCache<>(20);

    private ContentCache() {
    }

    public static String get(String key) {
        return key == null ? null : texts.get(key);
    }

    public static void put(String key, String content) {
        if (key != null && content != null) {
            texts.put(key, content);
        }
    }

    public static void clear() {
        texts.evictAll();
    }
}
