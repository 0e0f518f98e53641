package com.lanmelor;

/** Keeps a loaded pirated-book chapter extra on the repository (later calls get it at once) and passes the result on. */
public class ExtraLoadCallback implements BookLoadCallback<ConfigData2> {
    public final PiratedBookRepository repository;
    public final ChapterExtraCallback<ConfigData2> callback;

    public ExtraLoadCallback(PiratedBookRepository repository, ChapterExtraCallback<ConfigData2> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ConfigData2 result) {
        if (result != null) {
            repository.piratedChapterExtra = result;
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
