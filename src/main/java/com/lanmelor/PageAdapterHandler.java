package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The adapter's UI handler. Message 1 is the empty page's countdown: each second readCounter goes
 * down by one and the empty view is bound again, until it falls below 0.
 */
public class PageAdapterHandler extends Handler {
    public final PageAdapter adapter;

    public PageAdapterHandler(PageAdapter adapter) {
        super(Looper.getMainLooper());
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || AdUtils.pageCounter < 0) {
            return;
        }
        AdUtils.pageCounter--;
        adapter.bindEmptyView(PageAdapter.getCurrentEmptyView(adapter));
        if (AdUtils.pageCounter >= 0) {
            sendEmptyMessageDelayed(1, 1000L);
        }
    }
}
