package com.lanmelor;

/**
 * Pays cashier orders through the wallet page. The wallet SDK is not part of this app, so a
 * payment never completes: each order ends with the error callback ("unpaid").
 */
public class NovelWalletManager implements ResultWorker {
    public static final NovelWalletManager INSTANCE = new NovelWalletManager();
    public static final String UNPAID = "unpaid";

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void pay(UserOrderInfo orderInfo, String appCode, ResultCallback6 successCallback, ResultCallback6 errorCallback) {
        if (orderInfo == null || orderInfo.order == null) {
            if (errorCallback != null) {
                errorCallback.onResult("no order");
            }
            return;
        }
        NovelCommonUtils.postJsonRequest(orderInfo.order, appCode, successCallback, errorCallback);
        if (errorCallback != null) {
            errorCallback.onResult(UNPAID);
        }
    }
}
