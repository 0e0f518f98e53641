package com.lanmelor;

import app.novel.batchbuy.PayPreviewPanel;

/** Half-buy cell 3: the tag icon is made at least as wide as its tag text (posted after layout). */
public class Cell3ImageUpdater implements Runnable {
    public final PayPreviewPanel panel;

    public Cell3ImageUpdater(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.cell3Image != null && panel.cell3TagText != null) {
            panel.cell3Image.setMinimumWidth(panel.cell3TagText.getWidth());
        }
    }
}
