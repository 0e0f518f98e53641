/*
 * Delivers a chapter to a callback. Unless bypassCache is set, it first tries ReaderDataManager's
 * cache keyed by the request's key, and otherwise falls back to loadPiratedContent.
 */
package com.lanmelor;

import novel.reader.data.model.BookInfo;

public class PiratedChapterLoader implements Runnable {

    public final boolean bypassCache;
    public final ResourceSpec request;
    public final BookLoadCallback callback;

    public final BookInfo loader;

    public PiratedChapterLoader(MessageChannel channel,
                                boolean bypassCache, ResourceSpec request,
                                BookLoadCallback callback, BookInfo loader) {
        this.bypassCache = bypassCache;
        this.request = request;
        this.callback = callback;
        this.loader = loader;
    }

    @Override
    public void run() {
        // When bypassCache is true, the cache is skipped and content is fetched anew.
        if (!bypassCache) {
            ResourceSpec chapterInfo = ReaderDataManager.instance.getCachedChapterById(request.key);
            if (chapterInfo != null) {
                Logger3.logDebug("ReaderDataService", "loadPiratedChapter: get from cache success");
                callback.onSuccess(chapterInfo);
                // Returning here skips the fallback load, so the callback fires once.
                return;
            }
        }
        ReaderDataManager.instance.loadPiratedContent(loader, request, callback);
    }
}
