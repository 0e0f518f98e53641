package com.lanmelor;

import app.novel.batchbuy.PayPreviewPanel;

/** Multi-chapter cell 4: the tag icon is made at least as wide as its tag text (posted after layout). */
public class MinWidthRunnable5 implements Runnable {
    public final PayPreviewPanel panel;

    public MinWidthRunnable5(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.cell4TagIcon != null && panel.cell4TagText != null) {
            panel.cell4TagIcon.setMinimumWidth(panel.cell4TagText.getWidth());
        }
    }
}
