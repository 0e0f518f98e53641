package com.lanmelor;

import android.view.View;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/** After a chapter's buy status was reset: the pay page can be used again and shows the chapter anew. */
public class BuyStatusResetRunnable implements Runnable {
    public final PayPreviewManager manager;

    public BuyStatusResetRunnable(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PayPreviewManager.getPayButton(manager) != null) {
            PayPreviewManager.getPayButton(manager).setClickable(true);
        }
        if (PayPreviewManager.getLoadingView(manager) != null) {
            PayPreviewManager.getLoadingView(manager).setVisibility(View.GONE);
        }
        PayPreviewManager.clearLastCid(manager);
    }
}
