package com.lanmelor;

/** Decodes an image source the built-in decoders do not know (CacheConfigBuilder.addInterceptor). */
public interface Decoder2 {
}
