package com.lanmelor;

import org.geometerplus.fbreader.book.Book;

import novel.reader.data.model.BookInfo;
import reader.controller.ReaderController;

/** The reader as the app sees it: the book info it was last opened with and the book it has open. */
public class ReaderApp {
    private static final ReaderApp INSTANCE = new ReaderApp();

    public BookInfo bookInfo;

    public static ReaderApp getInstance() {
        return INSTANCE;
    }

    public Book getCurrentBook() {
        ReaderController controller = AdUtils.getReaderHost();
        return controller == null ? null : controller.currentBook;
    }
}
