package com.lanmelor;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import novel.reader.data.model.BookInfo;

/**
 * Runs on the main thread after the reader's pages were torn down (onCloseReader): the closed
 * book's bridge state and chapter key are cleared through onBookClosed.
 */
public class CloseReaderTask implements Runnable {
    public final NovelCoreReaderManagerCallbackImpl impl;
    public final BookInfo info;
    public final String hostChapterId;
    public final boolean hasError;
    public final boolean isFinish;

    public CloseReaderTask(NovelCoreReaderManagerCallbackImpl impl, BookInfo info, String hostChapterId,
                           boolean hasError, boolean isFinish) {
        this.impl = impl;
        this.info = info;
        this.hostChapterId = hostChapterId;
        this.hasError = hasError;
        this.isFinish = isFinish;
    }

    @Override
    public void run() {
        Logger3.logDebug("ReaderManagerCallbackImpl", "reader closed, chapter " + hostChapterId
                + ", error " + hasError + ", finish " + isFinish);
        if (info != null) {
            impl.onBookClosed(info);
        }
    }
}
