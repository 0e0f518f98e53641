/*
 * When run, sets the panel's promo image minimum width to the unlock text's current width.
 */
package com.lanmelor;

import app.novel.batchbuy.PayPreviewPanel;

public class MinWidthRunnable2 implements Runnable {

    public final PayPreviewPanel source;
    
    public MinWidthRunnable2(PayPreviewPanel source) {
        this.source = source;
    }

    @Override
    public void run() {
        // Both views are read through static accessors; getWidth is zero before layout.
        PayPreviewPanel.getPromoImage(source).setMinimumWidth(PayPreviewPanel.getUnlockText(source).getWidth());
    }
}
