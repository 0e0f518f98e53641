/*
 * Pay-preview result callback that posts a runnable to the main thread for both cancel and result,
 * handing each runnable this callback.
 */
package com.lanmelor;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.reader.chapter.BuyInfo;

public class PreviewCallback implements ResultCallback {

    public final PayPreviewManager manager;

    public PreviewCallback(PayPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel() {
        CursorUtils.postToMainThread(new PreviewCloseRunnable(this));
    }

    @Override
    public void onResult(Object result) {
        // The result must be a BuyInfo, or a ClassCastException is thrown before anything is
        // posted.
        BuyInfo info = (BuyInfo) result;
        CursorUtils.postToMainThread(new PreviewResultRunnable(this, info));
    }
}
