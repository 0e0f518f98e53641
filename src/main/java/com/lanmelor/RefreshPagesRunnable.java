package com.lanmelor;

import app.reader.list.LiteReaderRcvAdapter;

/** Rebinds every row once new chapters are in the list. */
public class RefreshPagesRunnable implements Runnable {
    public final LiteReaderRcvAdapter adapter;

    public RefreshPagesRunnable(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
