package com.lanmelor;

import novel.reader.data.model.BookInfo;

/**
 * Loads a pirated book's chapter extra (banner, popup and speech ad infos) off the UI thread: the
 * cached one when useCache and one is cached, else from the server.
 */
public class ChapterExtraTask implements Runnable {
    public final MessageChannel channel;
    public final boolean useCache;
    public final BookInfo bookInfo;
    public final BookLoadCallback<ConfigData2> callback;
    public final long bookId;

    public ChapterExtraTask(MessageChannel channel, boolean useCache, BookInfo bookInfo,
            BookLoadCallback<ConfigData2> callback, long bookId) {
        this.channel = channel;
        this.useCache = useCache;
        this.bookInfo = bookInfo;
        this.callback = callback;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        ConfigData2 cached = useCache ? ReaderDataManager.instance.getCachedChapterExtra(bookInfo) : null;
        if (cached != null) {
            callback.onSuccess(cached);
            return;
        }
        ReaderDataManager.instance.loadChapterExtraFromServer(bookId, callback);
    }
}
