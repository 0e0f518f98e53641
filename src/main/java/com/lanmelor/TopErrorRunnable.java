package com.lanmelor;

import app.reader.list.LiteReaderRcvAdapter;

/** Redraws the top loading row once it shows the load error. */
public class TopErrorRunnable implements Runnable {
    public final LiteReaderRcvAdapter adapter;

    public TopErrorRunnable(LiteReaderRcvAdapter adapter) {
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
