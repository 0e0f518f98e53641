package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.fbreader.book.Book;

import reader.core.book.model.ReaderListener;

/**
 * Stand-in for the native book parser: the model of a local book file that the native parser
 * fills chunk by chunk (mInit once the whole file is parsed). The parser is not part of the app,
 * so nothing is parsed here: the model stays empty and uninitialized.
 */
public class NativeBookModel extends ReaderListener {
    public final Book book;
    public final boolean fullParse;
    /** Chapters parsed in the next chunk. */
    public int analyzeChapterThreshold;

    public NativeBookModel(Book book, boolean fullParse) {
        this.book = book;
        this.fullParse = fullParse;
    }

    public void setAnalyzeChapterThreshold(int threshold) {
        this.analyzeChapterThreshold = threshold;
    }
}
