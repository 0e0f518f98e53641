package com.lanmelor;

import app.novel.batchbuy.PayPreviewPanel;

/** Half-buy cell 2: the tag icon is made at least as wide as its tag text (posted after layout). */
public class Cell2ImageUpdater implements Runnable {
    public final PayPreviewPanel panel;

    public Cell2ImageUpdater(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.cell2TagIcon != null && panel.cell2TagText != null) {
            panel.cell2TagIcon.setMinimumWidth(panel.cell2TagText.getWidth());
        }
    }
}
