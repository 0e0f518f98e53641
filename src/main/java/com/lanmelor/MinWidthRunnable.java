/*
 * Sets the panel's side image minimum width to the error text's current width; as a Runnable it
 * can run after layout, because getWidth returns 0 before the view has been laid out.
 */
package com.lanmelor;

import app.novel.batchbuy.PayPreviewPanel;

public class MinWidthRunnable implements Runnable {
    public final PayPreviewPanel target;

    public MinWidthRunnable(PayPreviewPanel panel) {
        target = panel;
    }

    @Override
    public void run() {
        PayPreviewPanel.getSideImage(target).setMinimumWidth(PayPreviewPanel.getErrorText(target).getWidth());
    }
}
