package com.lanmelor;

public class CacheRemovalCallback implements ResultCallback {

    public final String key;

    public CacheRemovalCallback(String str) {
        key = str;
    }

    @Override
    public void deliver(Object obj) {
        CacheEntry cacheEntry = (CacheEntry) obj;
        if (key != null) {
            ImageMemoryCache.instance.put(key, cacheEntry);
        }
        AdLoader.getPendingLoads().remove(key);
    }
}
