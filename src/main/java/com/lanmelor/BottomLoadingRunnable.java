package com.lanmelor;

import app.reader.list.LiteReaderRcvAdapter;

/** Redraws the bottom loading row after it was switched from error back to loading. */
public class BottomLoadingRunnable implements Runnable {
    public final LiteReaderRcvAdapter adapter;

    public BottomLoadingRunnable(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        int index = adapter.pages.indexOf(adapter.bottomLoadingItem);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }
}
