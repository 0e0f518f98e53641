package com.lanmelor;

/**
 * Result of a book data load (catalog, chapter, chapter extra): the loaded value or an error. The
 * same callback as ChapterExtraCallback, under the name the data repositories use.
 */
public interface BookLoadCallback<T> extends ChapterExtraCallback<T> {
}
