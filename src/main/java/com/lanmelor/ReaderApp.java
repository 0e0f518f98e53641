package com.lanmelor;

import org.geometerplus.fbreader.book.Book;

import novel.reader.data.model.BookInfo;
import reader.controller.ReaderController;

/** The reader as the app sees it: the book info it was last opened with and the book it has open. */
public class ReaderApp {
    private static final ReaderApp INSTANCE = new ReaderApp();

    public BookInfo bookInfo;
    /** The spoken pieces of each chapter loaded for reading aloud, by chapter index. */
    public final java.util.Map<Integer, PlayResult> playResults = new java.util.concurrent.ConcurrentHashMap<>();

    public static ReaderApp getInstance() {
        return INSTANCE;
    }

    public PlayResult getPlayResult(int chapterIndex) {
        return playResults.get(chapterIndex);
    }

    public Book getCurrentBook() {
        ReaderController controller = AdUtils.getReaderHost();
        return controller == null ? null : controller.currentBook;
    }
}
