package com.lanmelor;

/**
 * Host of the wallet's pay page for one cashier order: the page gets the order as its
 * parameters; the result it reports goes to the success callback, leaving goes to the error
 * callback.
 */
public class WalletJsCallback implements JsCallback {
    public final ResultCallback6 successCallback;
    public final OrderInfo order;
    public final String tag;
    public final ResultCallback6 errorCallback;
    public boolean done;

    public WalletJsCallback(ResultCallback6 successCallback, OrderInfo order, String tag, ResultCallback6 errorCallback) {
        this.successCallback = successCallback;
        this.order = order;
        this.tag = tag;
        this.errorCallback = errorCallback;
    }

    @Override
    public String getParamsJson() {
        return new com.google.gson.Gson().toJson(order);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void evaluateJs(String result) {
        if (!done && successCallback != null) {
            done = true;
            successCallback.onResult(result);
        }
    }

    @Override
    public void close() {
        finish("closed");
    }

    @Override
    public void onBack() {
        finish("cancel");
    }

    @Override
    public void reload() {
        done = false;
    }

    @SuppressWarnings("unchecked")
    public void finish(String reason) {
        if (!done && errorCallback != null) {
            done = true;
            errorCallback.onResult(reason);
        }
    }
}
