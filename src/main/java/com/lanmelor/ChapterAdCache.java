package com.lanmelor;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The chapter-tail ads cached by chapter key.
 */
public class ChapterAdCache {
    private static final ChapterAdCache INSTANCE = new ChapterAdCache();

    public ConcurrentHashMap<String, AdData2> cache = new ConcurrentHashMap<>();

    public static ChapterAdCache getInstance() {
        return INSTANCE;
    }
}
