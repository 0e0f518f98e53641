package com.lanmelor;

import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

/**
 * Calls the page's JavaScript callback after the VIP page comes back to the front.
 */
public class DelayedCallback implements Runnable {
    public final NovelVipChargeView view;
    public final String callbackName;

    public DelayedCallback(NovelVipChargeView view, String callbackName) {
        this.view = view;
        this.callbackName = callbackName;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(callbackName) || NovelVipChargeView.accessWebViewWrapper(view) == null) {
            return;
        }
        ReaderEvent page = NovelVipChargeView.accessWebViewWrapper(view).getReaderEvent();
        if (page.webView != null) {
            page.webView.loadUrl("javascript:" + callbackName + "()");
        }
    }
}
