package com.lanmelor;

public class ImageMemoryCache {

  public final LruCacheBase<String, CachedImage> lruCache = new LruCacheBase<>(10 * 1024 * 1024);

  public final static ImageMemoryCache instance = new ImageMemoryCache();

  /**
   * Null keys never reach the cache: get returns null and put does nothing.
   */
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
