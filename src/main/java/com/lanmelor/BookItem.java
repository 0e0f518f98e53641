/*
 * Read-only view of a book entry: name, path, MIME type, status, level, chapter count, author,
 * cover, source link and tag.
 */
package com.lanmelor;

public interface BookItem {
    @Deprecated
    long getTimestamp();

    int getCount();

    String getName();
    String getPath();
    String getMimeType();

    int getStatus();

    int getLevel();

    String getDescription();

    int getChapterCount();

    String getAuthor();
    String getCoverUrl();
    String getSourceUrl();
    String getTag();
}
