package com.lanmelor;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * Tells the user how a VIP purchase started from a store page ended.
 */
public class PayResultHandler {
    public final NovelJsBridge bridge;

    public PayResultHandler(NovelJsBridge bridge) {
        this.bridge = bridge;
    }

    public void onPayFailed(String reason) {
        Logger3.logWarn("NovelWalletManagerWrapper", "pay failed: " + reason);
        if (bridge.getContext() != null) {
            ToastHelper.makeText(bridge.getContext(), "支付未完成").show(false);
        }
    }
}
