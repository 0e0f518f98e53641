package com.lanmelor;

public class BookInfo {
    public String author;
    public String bookId;
    public String chapterId;
    public String coverUrl;
    public String description;
    public boolean read;
    public String title;

    public static String getTitle(BookInfo bookInfo) {
        return bookInfo.title;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            return true;
        }
        if (obj == null || BookInfo.class != obj.getClass()) {
            return false;
        }
        BookInfo bookInfo = (BookInfo) obj;
        // All seven fields must match. The string fields of this object must be non-null, because
        // equals is called on them directly.
        if (this.read != bookInfo.read || !this.bookId.equals(bookInfo.bookId) || !this.coverUrl.equals(bookInfo.coverUrl) || !this.author.equals(bookInfo.author) || !this.chapterId.equals(bookInfo.chapterId) || !this.title.equals(bookInfo.title) || !this.description.equals(bookInfo.description)) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
