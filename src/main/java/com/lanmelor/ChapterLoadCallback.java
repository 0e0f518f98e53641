package com.lanmelor;

/** A fetched pirated-book chapter: stored into the repository's book model at its index, then passed on. */
public class ChapterLoadCallback implements BookLoadCallback<ResourceSpec> {
    public final PiratedBookRepository repository;
    public final int chapterIndex;
    public final ChapterExtraCallback<ResourceSpec> callback;
    public final int from;

    public ChapterLoadCallback(PiratedBookRepository repository, int chapterIndex,
            ChapterExtraCallback<ResourceSpec> callback, int from) {
        this.repository = repository;
        this.chapterIndex = chapterIndex;
        this.callback = callback;
        this.from = from;
    }

    @Override
    public void onSuccess(ResourceSpec result) {
        repository.processChapterResultData(repository.book, chapterIndex, repository.modelList, result, from, callback);
    }

    @Override
    public void onError(int code, String message) {
        callback.onError(code, message);
    }
}
