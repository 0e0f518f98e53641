package com.lanmelor;

import app.reader.chapter.BuyInfo;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/**
 * The reader pay page's purchase result (manager: refresh on success, failure toast otherwise), or
 * the voice pay view's buy info for a chosen chapter count (host: its rows are bound anew).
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
            return;
        }
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (result instanceof BuyInfo) {
                    PayMultiView.callBindBuyInfo(host.payView, (BuyInfo) result);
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
