package com.lanmelor;

/**
 * Reports a prepay request that could not be made or was refused.
 */
public class WalletPrePayCallback implements Callback2 {
    public final ResultCallback6 errorCallback;

    public WalletPrePayCallback(ResultCallback6 errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onDone() {
        onError();
    }

    @SuppressWarnings("unchecked")
    public void onError() {
        if (errorCallback != null) {
            errorCallback.onResult("prepay failed");
        }
    }
}
