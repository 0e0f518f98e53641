package com.lanmelor;

import android.widget.RelativeLayout;

/** Lays the thanks view out again once the reader view changed size. */
public class ReaderLayoutRunnable implements Runnable {
    public final BookTailThanksManager manager;
    public final RelativeLayout readerView;

    public ReaderLayoutRunnable(BookTailThanksManager manager, RelativeLayout readerView) {
        this.manager = manager;
        this.readerView = readerView;
    }

    @Override
    public void run() {
        manager.clearCachedBitmap();
        readerView.requestLayout();
    }
}
