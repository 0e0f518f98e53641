/*
 * Puts a product into the pay preview panel of the source's host and shows the half-buy preview
 * for the source's netId.
 */
package com.lanmelor;

import app.novel.batchbuy.PayPreviewPanel;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

public class PayViewUpdateTask implements Runnable {

    public final NetworkErrorCallback source;
    public final BeanProduct payInfo;

    public PayViewUpdateTask(NetworkErrorCallback networkErrorCallback, BeanProduct beanProduct) {
        this.source = networkErrorCallback;
        this.payInfo = beanProduct;
    }

    @Override
    public void run() {
        // Does nothing when there is no product or when PayMultiView finds no panel on the host's
        // pay view.
        if (this.payInfo != null && PayMultiView.getPayPanel(this.source.host.payView) != null) {
            PayPreviewPanel previewPanel = PayMultiView.getPayPanel(this.source.host.payView);
            BeanProduct beanProduct = this.payInfo;
            int i = this.source.netId;
            previewPanel.beanProduct = beanProduct;
            previewPanel.showHalfBuyPreview(i);
        }
    }
}
