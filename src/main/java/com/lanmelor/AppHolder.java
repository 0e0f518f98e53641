package com.lanmelor;

/**
 * What the host app hands the novel module: its story-text download handler and its cache
 * releaser (both null when the host registers none).
 */
public class AppHolder {
    public DownloadHandler listView;
    public CacheReleaser cacheReleaser;
}
