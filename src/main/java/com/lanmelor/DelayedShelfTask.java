package com.lanmelor;

import android.content.Context;

import novel.reader.data.model.BookInfo;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * Confirms, a moment after the reader closed, that the book went on the shelf; the toast's
 * button opens the shelf.
 */
public class DelayedShelfTask implements Runnable {
    public final NovelFloatGuideManager manager;
    public final BookInfo book;

    public DelayedShelfTask(NovelFloatGuideManager manager, BookInfo book) {
        this.manager = manager;
        this.book = book;
    }

    @Override
    public void run() {
        Context context = NovelRuntime.getAppContext();
        if (context == null) {
            return;
        }
        ToastHelper toast = ToastHelper.makeText(context, "已加入书架");
        toast.actionText = "去书架";
        toast.onActionListener = new GoToBookshelfAction(false, "novel", "reader_popup", "addshelf",
                book == null ? null : book.bookId, null);
        toast.show();
    }
}
