package com.lanmelor;

import app.novel.batchbuy.PayPreviewPanel;

/** Half-buy cell 5: the tag icon is made at least as wide as its tag text (posted after layout). */
public class Cell5ImageUpdater implements Runnable {
    public final PayPreviewPanel panel;

    public Cell5ImageUpdater(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.cell5TagIcon != null && panel.cell5TagText != null) {
            panel.cell5TagIcon.setMinimumWidth(panel.cell5TagText.getWidth());
        }
    }
}
