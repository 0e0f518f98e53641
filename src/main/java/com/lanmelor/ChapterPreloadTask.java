package com.lanmelor;

/**
 * Loads a transcoded site chapter (book gid, chapter id) from the novel API in the background, so the
 * reader finds it in the chapter cache; callback (may be null) hears the result.
 */
public class ChapterPreloadTask implements Runnable {
    public final long gid;
    public final String chapterId;
    public final BookLoadCallback<ResourceSpec> callback;

    public ChapterPreloadTask(long gid, String chapterId, BookLoadCallback<ResourceSpec> callback) {
        this.gid = gid;
        this.chapterId = chapterId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ReaderDataManager.instance.loadPiratedChapter(gid, chapterId, callback);
    }
}
