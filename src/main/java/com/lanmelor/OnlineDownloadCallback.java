package com.lanmelor;

import org.geometerplus.fbreader.book.Book;

import reader.controller.ReaderController;

/**
 * Told how the catalog load of an online book ended (LoadBookCatalogTask). On success (event 0,
 * argument: the chapter to open) the reader moves to that chapter, at the book's saved offset when
 * it is the saved chapter, and its text is downloaded.
 */
public class OnlineDownloadCallback implements BookCallback {
    public final ReaderController controller;
    public final Book book;
    public final BookModel bookModel;
    public final BookInfoResult result;

    public OnlineDownloadCallback(ReaderController controller, Book book, BookModel bookModel, BookInfoResult result) {
        this.controller = controller;
        this.book = book;
        this.bookModel = bookModel;
        this.result = result;
    }

    @Override
    public void onEvent(int event, Object... args) {
        if (event != 0 || controller.currentBook != book) {
            return;
        }
        int chapterIndex = args.length > 0 && args[0] instanceof Integer ? (Integer) args[0] : book.getChapterIndex();
        if (chapterIndex < 0) {
            chapterIndex = 0;
        }
        String offset = chapterIndex == book.getChapterIndex() && book.getChapterOffset() != null
                ? book.getChapterOffset() : BookModel.formatPosition(0, 0, 0);
        controller.openChapter(chapterIndex, offset);
        controller.setChapterOffset(chapterIndex, offset);
        controller.downloadChapter(chapterIndex);
    }
}
