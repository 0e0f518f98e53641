/*
 * Handles the result of a product request for a pay view. An error shows a fixed toast using the
 * pay view's context. A result is wrapped with this callback in a PayViewUpdateTask and posted to
 * the main thread.
 */
package com.lanmelor;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

public class NetworkErrorCallback implements ResultCallback {
    public final PayMultiViewCallback host;
    public final int netId;

    public NetworkErrorCallback(PayMultiViewCallback payMultiViewCallback, int netId) {
        this.host = payMultiViewCallback;
        this.netId = netId;
    }

    @Override
    public void onError() {
        ToastHelper.makeText(this.host.payView.getContext(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
    }

    @Override
    public void onNext(Object o) {
        // onNext expects a BeanProduct, and any other type throws ClassCastException here.
        BeanProduct product = (BeanProduct) o;
        CursorUtils.postToMainThread(new PayViewUpdateTask(this, product));
    }
}
