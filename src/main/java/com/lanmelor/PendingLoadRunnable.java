package com.lanmelor;

import app.reader.list.ReaderScrollListener;

/** Runs the chapter load that waited for the list to stop scrolling. */
public class PendingLoadRunnable implements Runnable {
    public final ReaderScrollListener listener;

    public PendingLoadRunnable(ReaderScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.readerView.runPendingLoad();
    }
}
