package com.lanmelor;

/** After a vertical swipe of the lite reader: the chapter load held back meanwhile runs now. */
public class ReaderDelayTask implements Runnable {
    public final ReaderTouchListener listener;

    public ReaderDelayTask(ReaderTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.readerView.runPendingLoad();
    }
}
