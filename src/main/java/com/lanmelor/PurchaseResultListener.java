package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

/** Result of a purchase started from the voice player's pay view: success, or a fresh layout when it was refused or failed. */
public class PurchaseResultListener implements ResultCallback<Object> {
    public final PaySingleView view;

    public PurchaseResultListener(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof ChapterBuyResult && ((ChapterBuyResult) result).status == 0) {
            PaySingleView.callPostBuySuccess(view);
        } else { // refused (e.g. status 2, too few beans): nothing was bought
            PaySingleView.callPostLayoutUpdate(view);
        }
    }

    @Override
    public void onFinished() {
        PaySingleView.callPostLayoutUpdate(view);
    }
}
