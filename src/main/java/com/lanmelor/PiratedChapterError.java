package com.lanmelor;

/**
 * A failed PiratedChapter request of a transcoded book: the caller's load callback gets error 0 with the
 * exception's message.
 */
public class PiratedChapterError implements ResultCallback6 {
    public final ReaderDataRepository repository;
    public final BookLoadCallback callback;

    public PiratedChapterError(ReaderDataRepository repository, BookLoadCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResult(Object error) {
        String message = error instanceof Exception ? ((Exception) error).getMessage() : String.valueOf(error);
        Logger3.logDebug("ReaderDataRepository", "request error: " + message);
        if (callback != null) {
            callback.onError(0, message);
        }
    }
}
