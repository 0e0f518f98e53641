/*
 * On a result, casts it to CachedImage, stores it in ImageMemoryCache under the key, then removes
 * that key from ListCache.
 */
package com.lanmelor;

public class CacheRemovalCallback implements ResultCallback {

    public final String key;

    public CacheRemovalCallback(String key) {
        this.key = key;
    }

    @Override
    public void onResult(Object result) {
        CachedImage cacheEntry = (CachedImage) result;
        // A null key skips the memory-cache store but still reaches the ListCache removal.
        if (key != null) {
            ImageMemoryCache.instance.put(key, cacheEntry);
        }
        ListCache.cache.remove(key);
    }
}
