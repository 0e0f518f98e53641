package com.lanmelor;

/** The cache key of an image request (ImageRequestBuilder.buildCacheKey): equal when the key strings are. */
public final class ImageCacheKey {
    public final String key;

    public ImageCacheKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageCacheKey && key.equals(((ImageCacheKey) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
