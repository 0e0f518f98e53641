package com.lanmelor;

import app.novel.batchbuy.BatchBuyType;
import app.novel.batchbuy.PayPreviewPanel;
import app.reader.chapter.BuyInfo;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

/** The chapter's buy info for the voice player's pay view: its batch panel gets the options. */
public class BuyCallback implements ResultCallback<BuyInfo> {
    public final PayViewAdHandler handler;

    public BuyCallback(PayViewAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(final BuyInfo info) {
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                PayPreviewPanel dialog = PaySingleView.getPayDialog(handler.paySingleView);
                if (dialog != null) {
                    dialog.bindBatchInfo(info, BatchBuyType.MUTIBUY);
                }
            }
        });
    }
}
