package com.lanmelor;

import android.view.View;

import novel.novel.operate.recommend.recommend.model.model.RecommendBookItem;
import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;

/**
 * A tap on a recommended book between the reader's pages: logs the click and opens the book's
 * detail page through the reader callback.
 */
public class BookRecommendClickListener implements View.OnClickListener {
    public final BookRecommendManager manager;
    public final RecommendBookItem item;
    public final String source;
    public final boolean isTrans;

    public BookRecommendClickListener(BookRecommendManager manager, RecommendBookItem item, String source, boolean isTrans) {
        this.manager = manager;
        this.item = item;
        this.source = source;
        this.isTrans = isTrans;
    }

    @Override
    public void onClick(View v) {
        manager.reportEvent("click", source, isTrans);
        BaseReaderCallback callback = ConfigReader.getInstance(null).readerCallback;
        if (callback == null || item == null || item.book == null) {
            return;
        }
        BookInfo book = new BookInfo();
        book.gid = item.book.bookId;
        book.bookTitle = item.book.title;
        callback.openDetailPage(book);
    }
}
