package com.lanmelor;

/**
 * Constants of the novel pages.
 */
public final class NovelConstants {
    /**
     * Book id of a book that has none.
     */
    public static final long INVALID_BOOK_ID = -1L;
}
