package com.lanmelor;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

/**
 * Follows the book a reader callback opened: when that book is reported open, its current
 * chapter is kept on the callback's book.
 */
public class ChapterLoadListener {
    public final NovelCoreReaderManagerCallbackImpl callback;
    public final long bookId;

    public ChapterLoadListener(NovelCoreReaderManagerCallbackImpl callback, long bookId) {
        this.callback = callback;
        this.bookId = bookId;
    }

    public void onBookOpened(long id, String chapter) {
        if (id == bookId && callback.bookInfo != null && chapter != null) {
            callback.bookInfo.currentChapter = chapter;
        }
    }
}
