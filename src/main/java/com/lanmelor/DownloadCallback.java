package com.lanmelor;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.core.view.text.page.PageCollection;

/**
 * Told how the load of the rest of an encrypted catalogue ended (ZLAndroidWidget.openPageLink).
 * On success (event 0) the catalogue is saved and the book's last page is shown, as openPageLink
 * does at once for an unencrypted one.
 */
public class DownloadCallback implements BookCallback {
    public final ZLAndroidWidget widget;
    public final PageCollection pageCollection;
    public final Book book;
    public final BookModel bookModel;

    public DownloadCallback(ZLAndroidWidget widget, PageCollection pageCollection, Book book, BookModel bookModel) {
        this.widget = widget;
        this.pageCollection = pageCollection;
        this.book = book;
        this.bookModel = bookModel;
    }

    @Override
    public void onEvent(int event, Object... args) {
        if (event == 0) {
            LastPageHelper2.saveCatalogAndShowLastPage(widget.getContext(), book.getNovelId(), book, bookModel);
        }
    }
}
