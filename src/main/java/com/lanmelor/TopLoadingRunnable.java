package com.lanmelor;

import app.reader.list.LiteReaderRcvAdapter;

/** Redraws the top loading row after it was switched from error back to loading. */
public class TopLoadingRunnable implements Runnable {
    public final LiteReaderRcvAdapter adapter;

    public TopLoadingRunnable(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        int index = adapter.pages.indexOf(adapter.topLoadingItem);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }
}
