package com.lanmelor;

import app.novel.batchbuy.ChapterListAdapter2;
import app.novel.batchbuy.PayPreviewPanel;

/** Runs 350 ms after the panel's animation settled: a panel that was closed meanwhile leaves the screen. */
public class PreviewPanelRunnable implements Runnable {
    public final PayPreviewPanel panel;

    public PreviewPanelRunnable(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        ChapterListAdapter2 window = PayPreviewPanel.getCallback(panel);
        if (window != null && window.isShowing() && !panel.isPanelVisible) {
            window.dismiss();
        }
    }
}
