package com.lanmelor;

import app.novel.batchbuy.PayPreviewPanel;

/** Half-buy cell 1: the tag icon is made at least as wide as its tag text (posted after layout). */
public class Cell1ImageUpdater implements Runnable {
    public final PayPreviewPanel panel;

    public Cell1ImageUpdater(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.badgeImage != null && panel.cell1TagText != null) {
            panel.badgeImage.setMinimumWidth(panel.cell1TagText.getWidth());
        }
    }
}
