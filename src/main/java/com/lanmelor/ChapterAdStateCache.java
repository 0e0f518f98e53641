package com.lanmelor;

import android.util.LruCache;

/**
 * The chapter-end ad states of the last chapters (by chapter key), as AdViewCache keeps the
 * in-page ones.
 */
public class ChapterAdStateCache extends LruCache<String, ChapterTailAdHost> {
    public ChapterAdStateCache(int maxSize) {
        super(maxSize);
    }
}
