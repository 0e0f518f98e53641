/*
 * Runnable that calls runPendingLoad on the LiteReaderView it holds, so the load can be posted to
 * a thread or queue.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ReaderViewTask implements Runnable {
    public final LiteReaderView readerView;

    public ReaderViewTask(LiteReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void run() {
        readerView.runPendingLoad();
    }
}
