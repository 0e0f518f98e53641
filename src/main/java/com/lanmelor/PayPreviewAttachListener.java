package com.lanmelor;

import android.view.View;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/** The pay page on screen: the gift count-down runs only while it is attached. */
public class PayPreviewAttachListener implements View.OnAttachStateChangeListener {
    public final PayPreviewManager manager;

    public PayPreviewAttachListener(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        PayPreviewManager.accessRefreshBuyMore(manager);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (PayPreviewManager.getCountDownTimer(manager) != null) {
            PayPreviewManager.getCountDownTimer(manager).cancel();
            PayPreviewManager.setCountDownTimer(manager, null);
        }
    }
}
