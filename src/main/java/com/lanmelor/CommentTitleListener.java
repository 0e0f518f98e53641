package com.lanmelor;

import android.content.Context;

import app.log.ReaderMenuManager;
import novel.reader.data.model.BookInfo;

/**
 * The reader menu's comment entry: carries its subtitle (the book's reading progress text) and
 * opens the book's comments when clicked.
 */
public class CommentTitleListener {
    public final ReaderMenuManager host;
    public final String title;

    public CommentTitleListener(ReaderMenuManager host, String title) {
        this.host = host;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void onMenuItemClick(MenuItem item, Context context, BookInfo bookInfo) {
        ReaderMenuManager.sendComment(host, item, context, bookInfo);
    }
}
