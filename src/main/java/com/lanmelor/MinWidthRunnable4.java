package com.lanmelor;

import app.novel.batchbuy.PayPreviewPanel;

/** Multi-chapter cell 3: the tag icon is made at least as wide as its tag text (posted after layout). */
public class MinWidthRunnable4 implements Runnable {
    public final PayPreviewPanel panel;

    public MinWidthRunnable4(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.cell3TagIcon != null && panel.cell3TagText2 != null) {
            panel.cell3TagIcon.setMinimumWidth(panel.cell3TagText2.getWidth());
        }
    }
}
