/*
 * Runnable that, when run, builds page data for the stored page index and label and sets it on the
 * stored reader view.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ViewPageRunnable implements Runnable {
    public final LiteReaderView view;
    public final int pageIndex;
    public final String label;

    public ViewPageRunnable(LiteReaderView view, int pageIndex, String label) {
        this.view = view;
        this.pageIndex = pageIndex;
        this.label = label;
    }

    @Override
    public void run() {
        LiteReaderView view = this.view;
        LiteReaderView.setPageData(view, LiteReaderView.createPageData(view, pageIndex, label));
    }
}
