package com.lanmelor;

import app.reader.chapter.ChapterBuyInfo;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import novel.sdk.core.config.ConfigReader;

/**
 * The reader pay page's purchase result (manager: refresh, and the panel closes and the reader
 * unlocks a chapter bought; failure toast otherwise), or the voice pay view's price for a chosen
 * chapter count (host: shown while that count is chosen).
 */
public class PayResultListener implements ResultCallback<Object> {
    public final PayPreviewManager manager;
    public final PayMultiViewCallback host;

    public PayResultListener(PayPreviewManager manager) {
        this.manager = manager;
        this.host = null;
    }

    public PayResultListener(PayMultiViewCallback host) {
        this.manager = null;
        this.host = host;
    }

    @Override
    public void onResult(final Object result) {
        if (manager != null) {
            PayPreviewManager.postRefresh(manager);
            if (result instanceof ChapterBuyResult && ((ChapterBuyResult) result).status == 0) {
                // bought: the reader hides the pay page and loads the chapter again (status 1: unlocked)
                CursorUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PayPreviewManager.getDiscountDialog(manager) != null) {
                            PayPreviewManager.getDiscountDialog(manager).closePanel(); // the recharge or batch panel the buy went through
                        }
                        ConfigReader.getInstance(PayPreviewManager.getContext(manager)).setPurchaseState(1, PayPreviewManager.getPayInfo(manager).flags);
                    }
                });
            } else {
                CursorUtils.postToMainThread(new BuyFailureHandler(manager)); // refused (e.g. status 2, too few beans)
            }
            return;
        }
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (result instanceof ChapterBuyInfo) {
                    PayMultiView.setCurrentBuyChapterDetail(host.payView, (ChapterBuyInfo) result);
                    PayMultiView.callRefreshBuyState(host.payView);
                }
            }
        });
    }

    @Override
    public void onFinished() {
        if (manager != null) {
            CursorUtils.postToMainThread(new BuyFailureHandler(manager));
        }
    }
}
