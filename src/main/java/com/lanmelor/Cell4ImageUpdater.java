package com.lanmelor;

import app.novel.batchbuy.PayPreviewPanel;

/** Half-buy cell 4: the tag icon is made at least as wide as its tag text (posted after layout). */
public class Cell4ImageUpdater implements Runnable {
    public final PayPreviewPanel panel;

    public Cell4ImageUpdater(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.bookCover != null && panel.cell4TagText != null) {
            panel.bookCover.setMinimumWidth(panel.cell4TagText.getWidth());
        }
    }
}
