package com.lanmelor;

public class CacheRemovalCallback implements ResultCallback {

    public final String key;

    public CacheRemovalCallback(String str) {
        key = str;
    }

    @Override
    public void onResult(Object obj) {
        CachedImage cacheEntry = (CachedImage) obj;
        if (key != null) {
            ImageMemoryCache.instance.put(key, cacheEntry);
        }
        ListCache.cache.remove(key);
    }
}
