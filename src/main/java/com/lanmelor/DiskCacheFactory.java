package com.lanmelor;

/** Makes the image loader's disk cache. */
public interface DiskCacheFactory {
}
