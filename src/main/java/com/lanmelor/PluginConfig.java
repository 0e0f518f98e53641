package com.lanmelor;

import novel.reader.data.model.BookInfo;

/**
 * The host's data service for the reader: catalogues and chapters of a book are asked for here,
 * and the answers go back through the reader manager (ConfigReader.dispatch).
 */
public interface PluginConfig extends Cloneable {
    void setCurrentGid(long gid);
    void onLoadOrganizedCatalog(long gid, BookInfo bookInfo, ChapterPages catalogInfo);
    void onLoadOrganizedChapter(long gid, BookInfo bookInfo, ChapterPages catalogInfo, ResourceSpec chapterInfo, boolean required);
    void onPrefetchChapter(long gid, BookInfo bookInfo, ChapterPages catalogInfo, ResourceSpec chapterInfo);
    void onLoadNetChapter(long gid, BookInfo bookInfo, ChapterPages catalogInfo);
    void onFileReady(long gid, BookInfo bookInfo);
    void onChapterCached(long gid, BookInfo bookInfo);
    /** A load result for the open reader: state 0 loaded, 1 failed, other states as the reader defines them. */
    void onResult(long gid, int state, Object... params);

    /** The book the next requests are about: its gid (a non-numeric id gives -1, no book). */
    default void apply(String bookId) {
        long gid;
        try {
            gid = Long.parseLong(bookId);
        } catch (NumberFormatException | NullPointerException e) {
            gid = -1L;
        }
        setCurrentGid(gid);
    }

    /** The reader asks the host for the book's info under the request id bookId; the host answers it (onChapterCached). */
    default void setBookInfo(String bookId, BookInfo bookInfo) {
        long gid;
        try {
            gid = Long.parseLong(bookId);
        } catch (NumberFormatException | NullPointerException e) {
            gid = -1L;
        }
        onChapterCached(gid, bookInfo);
    }
}
