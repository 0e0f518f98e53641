package com.lanmelor;

import android.view.View;
import app.novel.batchbuy.PayPreviewPanel;
import app.reader.chapter.ChapterBuyInfo;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

/** Price of the chapter count chosen in the batch panel: the panel shows it while that count is still chosen. */
public class BuyTypeCallback implements ResultCallback<ChapterBuyInfo> {
    public final PayPreviewManager manager;

    public BuyTypeCallback(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(final ChapterBuyInfo info) {
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (PayPreviewManager.getLoadingView(manager) != null) {
                    PayPreviewManager.getLoadingView(manager).setVisibility(View.GONE);
                }
                PayPreviewPanel panel = PayPreviewManager.getDiscountDialog(manager);
                if (panel != null) {
                    panel.chapterBuyInfo = info;
                    panel.refreshPayInfo();
                }
            }
        });
    }
}
