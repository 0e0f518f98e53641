package com.lanmelor;

import app.reader.list.LiteReaderRcvAdapter;
import app.reader.model.CommentItem;

/**
 * Inserts one page at an index on the main handler. An index past the end appends; the whole
 * list is redrawn when asked, otherwise only the new row is announced.
 */
public class InsertPageRunnable implements Runnable {
    public final LiteReaderRcvAdapter adapter;
    public final CommentItem page;
    public final int index;
    public final boolean notifyDataChanged;

    public InsertPageRunnable(LiteReaderRcvAdapter adapter, CommentItem page, int index, boolean notifyDataChanged) {
        this.adapter = adapter;
        this.page = page;
        this.index = index;
        this.notifyDataChanged = notifyDataChanged;
    }

    @Override
    public void run() {
        int at = Math.max(0, Math.min(index, adapter.pages.size()));
        adapter.pages.add(at, page);
        if (notifyDataChanged) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemInserted(at);
        }
    }
}
