package com.lanmelor;

import android.view.View;
import app.novel.batchbuy.BatchBuyType;
import app.reader.chapter.BuyInfo;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/** The chapter's buy info arrived: the loading ends and the batch panel gets the options. */
public class PreviewResultRunnable implements Runnable {
    public final PreviewCallback callback;
    public final BuyInfo info;

    public PreviewResultRunnable(PreviewCallback callback, BuyInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        if (PayPreviewManager.getLoadingView(callback.manager) != null) {
            PayPreviewManager.getLoadingView(callback.manager).setVisibility(View.GONE);
        }
        if (PayPreviewManager.getDiscountDialog(callback.manager) != null) {
            PayPreviewManager.getDiscountDialog(callback.manager).bindBatchInfo(info, BatchBuyType.MUTIBUY);
        }
    }
}
