package com.lanmelor;

import java.util.List;

import app.reader.list.LiteReaderRcvAdapter;
import app.reader.model.CommentItem;

/** Replaces the whole page list on the main handler and redraws it. */
public class ReplacePagesRunnable implements Runnable {
    public final LiteReaderRcvAdapter adapter;
    public final List<CommentItem> pages;

    public ReplacePagesRunnable(LiteReaderRcvAdapter adapter, List<CommentItem> pages) {
        this.adapter = adapter;
        this.pages = pages;
    }

    @Override
    public void run() {
        adapter.pages.clear();
        if (pages != null) {
            adapter.pages.addAll(pages);
        }
        adapter.notifyDataSetChanged();
    }
}
