package com.lanmelor;

import android.content.Context;

/**
 * The cache releaser a host registers: before the novel database opens, the in-memory file and
 * catalog caches of the novel module are dropped.
 */
public class DefaultCacheReleaser implements CacheReleaser {
    @Override
    public void release(Context context) {
        NovelDownloadDataManager.fileExistsCache.clear();
        NovelUtility.catalogCache.clear();
    }
}
