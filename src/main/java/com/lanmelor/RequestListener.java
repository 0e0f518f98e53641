package com.lanmelor;

/** Told about the image loader's requests (CacheConfigBuilder.addListener). */
public interface RequestListener {
}
