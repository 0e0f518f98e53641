package com.lanmelor;

import app.reader.model.CommentItem;
import novel.sdk.reader.core.service.ReaderEvent;

/**
 * Reports the reader's status two seconds after a page was shown: the page's state (its type) and
 * the chapter it belongs to, with the book captured at posting time.
 */
public class DelayedTask2 implements Runnable {
    public final CommentItem comment;
    public final BookModel book;

    public DelayedTask2(CommentItem comment, BookModel book) {
        this.comment = comment;
        this.book = book;
    }

    @Override
    public void run() {
        if (comment == null || book == null) {
            return;
        }
        new ReaderEvent2(ReaderEvent.EVENT_READER_PERFORMANCE_READER_STATUS, String.valueOf(comment.type),
                book.bookId, String.valueOf(comment.chapterIndex)).run();
    }
}
