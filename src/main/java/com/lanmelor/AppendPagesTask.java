package com.lanmelor;

import java.util.List;

import app.reader.list.LiteReaderRcvAdapter;
import app.reader.model.CommentItem;

/** Appends pages at the end of the list and announces the inserted range. */
public class AppendPagesTask implements Runnable {
    public final LiteReaderRcvAdapter adapter;
    public final List<CommentItem> pages;

    public AppendPagesTask(LiteReaderRcvAdapter adapter, List<CommentItem> pages) {
        this.adapter = adapter;
        this.pages = pages;
    }

    @Override
    public void run() {
        int start = adapter.pages.size();
        adapter.pages.addAll(pages);
        adapter.notifyItemRangeInserted(start, pages.size());
    }
}
