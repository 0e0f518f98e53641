/*
 * Shared in-memory image cache capped at 10 × 1024 × 1024 = 10,485,760 bytes. Each entry counts as
 * its bitmap's byte count, and the least recently used entries are evicted past the cap. Null keys
 * are ignored.
 */
package com.lanmelor;

import androidx.collection.LruCache;

public class ImageMemoryCache {

  public final LruCache<String, CachedImage> lruCache = new LruCache<String, CachedImage>(10 * 1024 * 1024) {
    @Override
    protected int sizeOf(String key, CachedImage value) {
      return value.bitmap.getByteCount();
    }
  };

  public final static ImageMemoryCache instance = new ImageMemoryCache();

  public CachedImage get(String key) {
    if (key == null) {
      return null;
    }

    return lruCache.get(key);
  }

  public void put(String key, CachedImage image) {
    if (key == null) {
      return;
    }

    lruCache.put(key, image);
  }

}
