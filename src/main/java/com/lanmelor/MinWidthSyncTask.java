/*
 * Sets the minimum width of the panel's getAdImage view to the current width of its
 * getSelectedCountText view. The width is read when run executes, and View.getWidth is 0 before
 * layout.
 */
package com.lanmelor;

import app.novel.batchbuy.PayPreviewPanel;

public class MinWidthSyncTask implements Runnable {
    public final PayPreviewPanel container;

    public MinWidthSyncTask(PayPreviewPanel container) {
        this.container = container;
    }

    @Override
    public void run() {
        PayPreviewPanel.getAdImage(this.container).setMinimumWidth(PayPreviewPanel.getSelectedCountText(this.container).getWidth());
    }
}
