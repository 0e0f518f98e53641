package com.lanmelor;

import java.util.LinkedHashMap;
import java.util.Map;

import app.reader.chapter.ChapterInfo;

/**
 * The chapter contents last answered by the server (at most 20), with the time each came in;
 * keyed by the chapter's title.
 */
public class ChapterCache {
    private static final ChapterCache INSTANCE = new ChapterCache();
    public static final int MAX = 20;

    public final Map<String, ChapterInfo> chapters = new LinkedHashMap<String, ChapterInfo>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, ChapterInfo> eldest) {
            return size() > MAX;
        }
    };
    public final Map<String, Long> times = new LinkedHashMap<>();

    public static ChapterCache getInstance() {
        return INSTANCE;
    }

    public synchronized void cache(ChapterInfo chapter) {
        if (chapter == null) {
            return;
        }
        String key = String.valueOf(chapter.title);
        chapters.put(key, chapter);
        times.keySet().retainAll(chapters.keySet());
        times.put(key, System.currentTimeMillis());
    }

    public synchronized ChapterInfo get(String title) {
        return chapters.get(title);
    }
}
