package com.lanmelor;

import android.os.CountDownTimer;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/** Counts the book-sale gift down on the pay page; the buy-more area goes away when it ends. */
public class GiftCountDownTimer extends CountDownTimer {
    public final PayPreviewManager manager;

    public GiftCountDownTimer(PayPreviewManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        PayPreviewManager.accessRefreshCountdownText(manager);
    }

    @Override
    public void onFinish() {
        PayPreviewManager.hideBuyMoreViews(manager);
        PayPreviewManager.setCountDownTimer(manager, null);
    }
}
