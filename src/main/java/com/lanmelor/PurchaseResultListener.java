package com.lanmelor;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

/** Result of a purchase started from the voice player's pay view: success or a fresh layout. */
public class PurchaseResultListener implements ResultCallback<Object> {
    public final PaySingleView view;

    public PurchaseResultListener(PaySingleView view) {
        this.view = view;
    }

    @Override
    public void onResult(Object result) {
        PaySingleView.callPostBuySuccess(view);
    }

    @Override
    public void onFinished() {
        PaySingleView.callPostLayoutUpdate(view);
    }
}
