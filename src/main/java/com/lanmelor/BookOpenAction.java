/*
 * Checks what opening a book needs, then has the book build its info. run2 reports 1 to the
 * listener and stops if the loaded result or its catalog is missing, or if the book is null or has
 * no novel id. Only when every check passes does it call createBookInfo.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

/**
 * 书籍打开行为
 */
public class BookOpenAction extends ChapterCacheTask {
    public Book book;

    public BookOpenAction(final Context context,
                          final String bookUrl, final Book book,
                          final BookCallback resultListener) {
        super(context, bookUrl, resultListener);
        this.book = book;
    }

    @Override
    public void run2() {
        final BookInfoResult fetchResult = BookLookup.getLoadResult(appContext);
        if (fetchResult == null) {
            notifyListener(1);
            return;
        }
        if (fetchResult.catalog == null) {
            notifyListener(1);
            return;
        }
        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            notifyListener(1);
            return;
        }
        book.createBookInfo();
    }
}
