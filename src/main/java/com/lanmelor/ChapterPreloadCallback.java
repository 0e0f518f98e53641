/*
 * Reacts to a chapter-pages load by clearing the preload flag and, when the chapter id is set and
 * ReaderDataManager has no cached copy, posting a ChapterPreloadTask; an error only clears the
 * flag.
 */
package com.lanmelor;

import android.text.TextUtils;

public class ChapterPreloadCallback implements BookLoadCallback {
    public final String chapterId;
    public final long timestamp;

    public ChapterPreloadCallback(String chapterId, long timestamp) {
        this.chapterId = chapterId;
        this.timestamp = timestamp;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a ChapterPages, or this throws ClassCastException.
        ChapterPages bookInfo = (ChapterPages) result;
        // The flag is cleared before any check, so it resets even when no task is posted.
        PreloadState.setLoading(false);
        if (!TextUtils.isEmpty(chapterId)) {
            String id = chapterId;
            long time = timestamp;
            if (TextUtils.isEmpty(id)) {
                Logger3.logDebug("ReaderDataService", "loadPiratedChapter: input params is invalid");
                throw null;
            } else if (ReaderDataManager.instance.getCachedChapterById(id) == null) {
                CursorUtils.postTask(new ChapterPreloadTask(time, id, null), "preloadTransChapter", 0);
            }
        }
    }

    @Override
    public void onError(int errType, String pageCode) {
        PreloadState.loading = false;
    }
}
