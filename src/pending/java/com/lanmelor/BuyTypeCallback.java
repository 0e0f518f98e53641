package com.lanmelor;

import android.view.View;
import app.novel.batchbuy.BatchBuyType;
import app.reader.chapter.BuyInfo;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/** Buy info for the chapter count chosen in the batch panel: the panel's rows are bound with it. */
public class BuyTypeCallback implements ResultCallback<BuyInfo> {
    public final PayPreviewManager manager;

    public BuyTypeCallback(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(final BuyInfo info) {
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (PayPreviewManager.getLoadingView(manager) != null) {
                    PayPreviewManager.getLoadingView(manager).setVisibility(View.GONE);
                }
                if (PayPreviewManager.getDiscountDialog(manager) != null) {
                    PayPreviewManager.getDiscountDialog(manager).bindBatchInfo(info, BatchBuyType.MUTIBUY);
                }
            }
        });
    }
}
