/*
 * Tells the adapter to redraw the row at the index its bottom-loading item holds in its page list.
 */
package com.lanmelor;

import app.reader.list.LiteReaderRcvAdapter;

public class NotifyItemRunnable implements Runnable {
    public final LiteReaderRcvAdapter adapter;

    public NotifyItemRunnable(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyItemChanged(adapter.pages.indexOf(adapter.bottomLoadingItem));
    }
}
