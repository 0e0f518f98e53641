/*
 * Mutable book record with public fields for ids, descriptive text, a cover link and a read flag.
 * Equality compares every one of these fields.
 */
package com.lanmelor;

import java.util.Objects;

public class BookInfo {
    public String author;
    public String bookId;
    public String chapterId;
    public String coverUrl;
    public String description;
    public boolean read;
    public String title;

    /**
     * Static accessor that reads the title of the given record, so passing null throws
     * NullPointerException.
     */
    public static String getTitle(BookInfo bookInfo) {
        return bookInfo.title;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            return true;
        }
        // The class must match exactly, so this equals returns false for any subclass instance
        // even when every field is identical.
        if (obj == null || BookInfo.class != obj.getClass()) {
            return false;
        }
        BookInfo bookInfo = (BookInfo) obj;
        // All seven fields must match. The string fields may be null; two null fields count as equal.
        if (this.read != bookInfo.read || !Objects.equals(this.bookId, bookInfo.bookId) || !Objects.equals(this.coverUrl, bookInfo.coverUrl) || !Objects.equals(this.author, bookInfo.author) || !Objects.equals(this.chapterId, bookInfo.chapterId) || !Objects.equals(this.title, bookInfo.title) || !Objects.equals(this.description, bookInfo.description)) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
