package com.lanmelor;

/**
 * Receives the cashier order of a prepay request and hands it to the wallet.
 */
public class WalletPayCallback implements ResultCallback6<Object> {
    public final ResultCallback6 errorCallback;
    public final String appCode;
    public final ResultCallback6 successCallback;

    public WalletPayCallback(ResultCallback6 errorCallback, String appCode, ResultCallback6 successCallback) {
        this.errorCallback = errorCallback;
        this.appCode = appCode;
        this.successCallback = successCallback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object result) {
        if (result instanceof UserOrderInfo) {
            NovelWalletManager.INSTANCE.pay((UserOrderInfo) result, appCode, successCallback, errorCallback);
        } else if (errorCallback != null) {
            errorCallback.onResult("no order");
        }
    }
}
