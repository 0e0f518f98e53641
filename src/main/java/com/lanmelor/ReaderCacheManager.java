/*
 * A process-wide singleton holds an in-memory chapter cache keyed by chapter id, the current
 * chapter, and the last raw page answer for reporting. loadChapter and cacheChapter fill the
 * cache. preloadAdjacentChapters follows cached specs to their neighbours: cachePath points to the
 * previous chapter and title to the next. It then calls preloadChapter, which throttles each id
 * and asks the JavaScript bridge for content. reportCacheInfo turns cacheData into a Gson JSON
 * payload for a web command, and bindHijackId stores a hijack id both in memory and in the book's
 * database extra info.
 */
package com.lanmelor;

import android.text.TextUtils;

import novel.reader.data.model.BookInfo;
import app.reader.chapter.ChapterInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderCacheManager {

    /**
     * The field is volatile so the double-checked locking in getInstance never publishes a
     * half-built object.
     */
    public static volatile ReaderCacheManager instance;
    public ResourceSpec currentChapter;
    public String bookId;
    public Object cacheData;
    public int cacheDataType;
    public String chapterId;
    public String nextChapterId;
    /**
     * This is the minimum gap, per chapter id, between two preload requests.
     */
    public long preloadIntervalMs = 1000L;
    public ConcurrentHashMap<String, ResourceSpec> chapterCache = new ConcurrentHashMap<>();
    /**
     * This map holds the last preload request time per chapter id, in epoch milliseconds, and is
     * read by preloadChapter's throttle.
     */
    public ConcurrentHashMap<String, Long> lastPreloadTimes = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, String> hijackIdMap = new ConcurrentHashMap<>();

    /**
     * The lock is taken only while the instance is still null; the second check stops two threads
     * from each creating one.
     */
    public static ReaderCacheManager getInstance() {
        if (instance == null) {
            synchronized (ReaderCacheManager.class) {
                if (instance == null) {
                    instance = new ReaderCacheManager();
                }
            }
        }
        return instance;
    }

    // Preloads the nearest uncached previous chapter and the uncached next chapter.
    public void preloadAdjacentChapters(String chapterId) {
        // An empty id falls back to the current book's bookId as the lookup key.
        if (TextUtils.isEmpty(chapterId)) {
            BookInfo bookInfo = ReaderDataManager.instance.currentBook;
            if (bookInfo != null) {
                chapterId = bookInfo.bookId;
            }
        }
        // Work continues only when the id is cached, or when it is still empty; an empty id makes
        // every getChapter call return null, so nothing is preloaded.
        if (TextUtils.isEmpty(chapterId) || getChapter(chapterId) != null) {
            ResourceSpec chapter = getChapter(chapterId);
            String nextChapterId = null;
            String previousChapterId;
            if (chapter != null) {
                // Previous chapter: if cachePath is not cached, it is preloaded. If it is cached,
                // the chapter one further back is tried. Example: A points to B (cached), B points
                // to C (not cached), so C is preloaded.
                ResourceSpec previousChapter = getChapter(chapter.cachePath);
                if (previousChapter == null) {
                    previousChapterId = chapter.cachePath;
                } else if (getChapter(previousChapter.cachePath) == null) {
                    previousChapterId = previousChapter.cachePath;
                } else {
                    previousChapterId = null;
                }
            } else {
                previousChapterId = null;
            }
            ResourceSpec currentSpec = getChapter(chapterId);
            // The next chapter id comes from the spec's title field and is preloaded only if it is
            // not already cached.
            if (currentSpec != null && getChapter(currentSpec.title) == null) {
                nextChapterId = currentSpec.title;
            }
            if (!TextUtils.isEmpty(previousChapterId)) {
                preloadChapter(previousChapterId);
            }
            if (!TextUtils.isEmpty(nextChapterId)) {
                preloadChapter(nextChapterId);
            }
        }
    }

    public void loadChapter(ChapterInfo chapterInfo) {
        // Nothing is built when the chapter's hint is already a cache key.
        if (getChapter(chapterInfo.getHint()) == null) {
            ResourceSpec resourceSpec = null;
            // When a current chapter exists, the new spec is rebuilt from it; otherwise it is
            // built from scratch with "1".
            ResourceSpec current = getInstance().currentChapter;
            if (current != null) {
                try {
                    resourceSpec = NovelUtility.rebuildDownloadInfo(current, chapterInfo);
                } catch (Exception e) {
                    Logger3.logInfo("updateChapterToMemoryCache", e.toString());
                }
            } else {
                try {
                    resourceSpec = NovelUtility.buildDownloadInfo("1", chapterInfo);
                } catch (Exception e) {
                    Logger3.logInfo("updateChapterToMemoryCache", e.toString());
                }
            }
            // If building threw, resourceSpec is still null and cacheChapter ignores it.
            cacheChapter(resourceSpec);
        }
    }

    public ResourceSpec getChapter(String key) {
        // An empty key always gives null, never a cache entry.
        if (TextUtils.isEmpty(key) || this.chapterCache == null) {
            return null;
        }
        return this.chapterCache.get(key);
    }

    public void bindHijackId(String id, String hijackId) {
        // The in-memory map is updated first, so it keeps the new id even when the database step
        // below fails.
        this.hijackIdMap.put(id, hijackId);
        try {
            // A non-numeric id throws NumberFormatException here. It is caught below, as are JSON
            // errors in extraInfo.
            BookEntry queryDownloadInfo = BookDatabase.getInstance().queryDownloadInfo(Long.parseLong(id));
            if (queryDownloadInfo != null) {
                JSONObject jsonObject = new JSONObject(queryDownloadInfo.extraInfo);
                jsonObject.put("hijackid", hijackId);
                queryDownloadInfo.extraInfo = jsonObject.toString();
                // Only the hijackid key is changed; the other extra-info keys are written back
                // unchanged.
                BookDatabase.getInstance().saveBookAsync(queryDownloadInfo);
            }
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }

    /** Drops the cached chapter stored under key. */
    public void removeCache(String key) {
        this.chapterCache.remove(key);
    }

    /** Makes the cached chapter with this index the current one (null when it is not cached). */
    public void setCurrentChapter(int chapterIndex) {
        // The current chapter is reset first, so it stays null when no cached spec has this index.
        currentChapter = null;
        for (ResourceSpec spec : this.chapterCache.values()) {
            // If several specs share the index, the last one reached wins, and ConcurrentHashMap
            // gives no fixed iteration order.
            if (spec.chapterIndex == chapterIndex) {
                currentChapter = spec;
            }
        }
    }

    // Keeps only the given chapter in the cache.
    public void retainChapter(String chapterId) {
        // An empty id leaves the cache and the current chapter untouched.
        if (!TextUtils.isEmpty(chapterId)) {
            // The entry is read before clear(); if it was not cached, the cache ends up empty.
            ResourceSpec resourceSpec = this.chapterCache.get(chapterId);
            currentChapter = null;
            if (this.chapterCache != null) {
                this.chapterCache.clear();
            }
            if (resourceSpec != null) {
                this.chapterCache.put(chapterId, resourceSpec);
            }
        }
    }

    // Requests an uncached chapter at most once per preload interval.
    public final void preloadChapter(String chapterId) {
        // Cached chapters are never requested again.
        if (!TextUtils.isEmpty(chapterId) && (this.chapterCache == null || !this.chapterCache.containsKey(chapterId))) {
            Long lastTime = this.lastPreloadTimes.get(chapterId);
            // Example: a request at 5000 ms blocks the same id until 6000 ms; a call at 5600 ms
            // does nothing.
            if (lastTime == null || System.currentTimeMillis() - lastTime.longValue() >= this.preloadIntervalMs) {
                // The time is recorded before the network check, so an offline attempt still
                // counts toward the throttle.
                this.lastPreloadTimes.put(chapterId, System.currentTimeMillis());
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("preloadChapter", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppContext.ensureInitialized();
                if (NovelCommonUtils.isNetworkConnected()) {
                    // The preloadChapter flag travels as a JSON string with the chapter id in the
                    // "getContent" call.
                    BridgeHost.getInstance().callJs("getContent", chapterId, jsonObject.toString());
                }
            }
        }
    }

    public void reportCacheInfo() {
        // cacheData must be non-null here because toString() is called on it; a negative type
        // skips reporting.
        if (this.cacheDataType >= 0 && !TextUtils.isEmpty(this.cacheData.toString())) {
            Object cacheDataValue;
            // Type 2 expects a ChapterInfo and sends only its cid, content and title; any other
            // object is sent as null.
            if (this.cacheDataType == 2) {
                try {
                    if (this.cacheData instanceof ChapterInfo) {
                        ChapterInfo chapterInfo = (ChapterInfo) this.cacheData;
                        HashMap chapterMap = new HashMap();
                        cacheDataValue = chapterMap;
                        chapterMap.put("cid", chapterInfo.getHint());
                        chapterMap.put("content", chapterInfo.getContent());
                        chapterMap.put("title", chapterInfo.getTitle());
                    } else {
                        cacheDataValue = null;
                    }
                } catch (Exception e) {
                    Logger3.logError(e.toString());
                    cacheDataValue = null;
                }
            } else {
                cacheDataValue = this.cacheData;
            }
            Map hashMap = new HashMap();
            hashMap.put("dataType", this.cacheDataType);
            hashMap.put("cacheData", cacheDataValue);
            // The payload has two keys, dataType and cacheData, and is serialized with Gson.
            AdUtils.handleWebCommand("updatePiratedReaderCacheInfo", new com.google.gson.Gson().toJson(hashMap));
        }
    }

    public void cacheChapter(ResourceSpec resourceSpec) {
        // A null spec or one without a key is dropped, so a failed build never adds an entry.
        if (resourceSpec != null && !TextUtils.isEmpty(resourceSpec.key)) {
            this.chapterCache.put(resourceSpec.key, resourceSpec);
        }
    }

    /** The page's raw answer for a chapter of a transcoded book, kept until it is sent on. */
    public void cacheChapter(ChapterInfo chapter) {
        // A null chapter keeps the previous cacheData; cacheDataType is not changed here.
        if (chapter != null) {
            this.cacheData = chapter;
        }
    }
}
