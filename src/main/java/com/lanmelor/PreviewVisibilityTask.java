/*
 * Posted work that ends a pay-preview load: it hides the manager's loading view, then hands the
 * loaded product to the discount dialog and opens its half-buy preview at the holder's position.
 */
package com.lanmelor;

import android.view.View;

import app.novel.batchbuy.PayPreviewPanel;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class PreviewVisibilityTask implements Runnable {

    public final ChapterPriceCallback holder;
    public final BeanProduct data;

    public PreviewVisibilityTask(ChapterPriceCallback holder, BeanProduct data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void run() {
        // The loading view is hidden even when no product arrived.
        PayPreviewManager.getLoadingView(holder.manager).setVisibility(View.GONE);
        if (data != null && PayPreviewManager.getDiscountDialog(holder.manager) != null) {
            PayPreviewPanel dialog = PayPreviewManager.getDiscountDialog(holder.manager);
            BeanProduct dataValue = data;
            int positionValue = holder.position;
            // The product is set before showHalfBuyPreview so the preview shows this product at
            // the holder's position.
            dialog.beanProduct = dataValue;
            dialog.showHalfBuyPreview(positionValue);
        }
    }
}
