package com.lanmelor;

/**
 * Reports taps on the book-end page of the reader.
 */
public final class NovelTailLogger {

    private NovelTailLogger() {
    }

    public static void reportReaderTailClick() {
        CursorUtils.sendStatSimple("novel", "click", "reader", "readertail", null);
    }
}
