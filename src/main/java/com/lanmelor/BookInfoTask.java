/*
 * Fetches a book result through BookLookup. When a catalog is present and the held book has a
 * non-empty novel id, it stores that book's BookInfo in the catalog's plugin config under the
 * catalog's book id. It then reports code 0 with a BookInfo only when status is 0 and extras[0]
 * holds one; every other path reports code 1.
 */
package com.lanmelor;

import novel.reader.data.model.BookInfo;

import android.content.Context;
import android.text.TextUtils;


import org.geometerplus.fbreader.book.Book;

public class BookInfoTask extends ChapterCacheTask {
    public Book book;

    public BookInfoTask(Context context, String url, Book book, BookCallback listener) {
        super(context, url, listener);
        this.book = book;
    }

    @Override
    public void run2() {
        BookInfoResult bookInfoResult = BookLookup.lookupBookResult(this.appContext);
        if (bookInfoResult == null) {
            this.notifyListener(1);
            return;
        }

        CatalogInfo catalogInfo = bookInfoResult.catalog;
        if (catalogInfo == null) {
            this.notifyListener(1);
            return;
        }
        Book book = this.book;
        if (book != null) {
            String novelId = book.getNovelId();
            if (!TextUtils.isEmpty(novelId)) {
                BookInfo bookInfo2 = book.createBookInfo();
                PluginConfig config = catalogInfo.pluginConfig;
                if (config != null) {
                    String bookId = catalogInfo.getBookId();
                    config.setBookInfo(bookId, bookInfo2);
                    // The refresh runs only after setBookInfo, so it sees the entry just set; with
                    // no plugin config both are skipped, but the status check below still runs.
                    catalogInfo.refreshConfig();
                }

                // With status 0 but no BookInfo at extras[0], failure is reported.
                if (catalogInfo.status == 0) {
                    Object[] objs = catalogInfo.extras;
                    if (objs != null && objs.length > 0 && objs[0] instanceof BookInfo) {
                        this.notifyListener(0, (BookInfo) objs[0]);
                    } else {
                        this.notifyListener(1);
                    }

                } else {
                    this.notifyListener(1);
                }
                return;
            }
        }

        // Reached when the task holds no book or its novel id is null or empty.
        this.notifyListener(1);
    }

}
