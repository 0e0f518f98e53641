/*
 * Handles a failed server load of chapter extra data: it logs the failure, turns the hypertext ad
 * flag off and reports error code 2 to the wrapped callback.
 */
package com.lanmelor;

public class ChapterExtraErrorCallback implements ResultCallback6 {
    public final ChapterExtraCallback callback;

    public ChapterExtraErrorCallback(ReaderDataRepository repository, ChapterExtraCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Object o) {
        Exception e = (Exception) o;
        Logger3.logDebug("ReaderDataRepository", "load server ChapterExtra error");
        NovelAdDataManager.getInstance().saveHypertextAdEnabled(false);
        // A null exception is reported as "unknown error" rather than being dereferenced.
        callback.onError(2, e == null ? "unknown error" : e.getMessage());
    }
}
