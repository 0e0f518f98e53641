package com.lanmelor;

/**
 * Drops the state of the reader session that closed.
 */
public final class RuntimeReset {
    public static void reset() {
        ReaderSession.getInstance().currentBook = null;
        ReaderSession.getInstance().chapterItems.clear();
        ReaderEngine.instance = null;
        ReaderCache.instance = null;
    }
}
