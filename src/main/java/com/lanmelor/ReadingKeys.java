package com.lanmelor;

/** Keys of a book's reading position locks (LockHolder): book, source, chapter id and task type. */
public final class ReadingKeys {
    private ReadingKeys() {
    }

    public static String buildKey(Object bookId, Object sourceId, Object chapterId, int type) {
        return bookId + "_" + sourceId + "_" + chapterId + "_" + type;
    }
}
