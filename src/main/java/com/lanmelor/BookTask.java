package com.lanmelor;

/**
 * A book whose shelf state is to be sent to the server (BookInfoLoader.loadBook); forced sends it
 * even when nothing changed.
 */
public class BookTask {
    public final boolean forced;
    public final BookEntry book;

    public BookTask(boolean forced, BookEntry book) {
        this.forced = forced;
        this.book = book;
    }
}
