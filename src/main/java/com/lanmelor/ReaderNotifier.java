package com.lanmelor;

/**
 * Remembers the book the reader switched to last.
 */
public class ReaderNotifier {
    public static final ReaderNotifier instance = new ReaderNotifier();
    public volatile String currentBookId;

    public static ReaderNotifier getInstance() {
        return instance;
    }

    public void onBookChanged(String bookId) {
        currentBookId = bookId;
    }
}
