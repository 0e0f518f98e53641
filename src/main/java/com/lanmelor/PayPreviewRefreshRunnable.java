package com.lanmelor;

import android.view.View;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/** After a purchase went through: the loading ends, the pay button works again and the buy-more area is redrawn. */
public class PayPreviewRefreshRunnable implements Runnable {
    public final PayPreviewManager manager;

    public PayPreviewRefreshRunnable(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PayPreviewManager.getLoadingView(manager) != null) {
            PayPreviewManager.getLoadingView(manager).setVisibility(View.GONE);
        }
        if (PayPreviewManager.getPayButton(manager) != null) {
            PayPreviewManager.getPayButton(manager).setClickable(true);
        }
        PayPreviewManager.clearLastCid(manager);
        PayPreviewManager.accessRefreshBuyMore(manager);
    }
}
