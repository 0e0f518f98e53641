package com.lanmelor;

import org.geometerplus.fbreader.book.Book;

/** Tells whether the book's link target was already read (a visited link is drawn in its own color). */
public interface ChapterChecker {
    boolean isReadableChapter(Book book, String target);
}
