/*
 * Clears an ad-state cache when any event arrives, and logs the key it was built with.
 */
package com.lanmelor;

public class CacheEvictionListener implements EventListener{
    public final ChapterAdStateCache cache;
    public final String cacheKey;

    public CacheEvictionListener(final ChapterAdStateCache cache,
                                 final String cacheKey) {
        this.cache = cache;
        this.cacheKey = cacheKey;
    }
    @Override
    public void onEvent(final Object event) {
        // An event that is not a ShelfItem throws ClassCastException here, before evictAll runs.
        final ShelfItem message = (ShelfItem) event;
        cache.evictAll();
        Logger3.logDebug("adinside", "ADViewLRUCache ReaderThemeChangeEvent key=" + cacheKey);
    }
}
