package com.lanmelor;

/** Rewrites image requests before they load (CacheConfigBuilder.setRequestProcessor). */
public interface RequestProcessor {
}
