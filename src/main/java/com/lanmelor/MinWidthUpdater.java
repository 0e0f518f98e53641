/*
 * A Runnable that, when run, sets the panel's title container minimum width to the title view's
 * current width.
 */
package com.lanmelor;

import android.view.View;

import app.novel.batchbuy.PayPreviewPanel;

public class MinWidthUpdater implements Runnable{
    public final PayPreviewPanel host;

    public MinWidthUpdater(PayPreviewPanel host){
        this.host = host;
    }

    @Override
    public void run() {
        View titleContainer = PayPreviewPanel.getTitleContainer(host);
        View titleView = PayPreviewPanel.getTitleView(host);
        // getWidth returns zero before layout, so this only takes effect once the title view has
        // been laid out.
        titleContainer.setMinimumWidth(titleView.getWidth());
    }
}
