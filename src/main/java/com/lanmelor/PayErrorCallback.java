package com.lanmelor;

/**
 * Runs when a VIP purchase request cannot be made.
 */
public class PayErrorCallback implements Action {
    public final PayResultHandler handler;

    public PayErrorCallback(PayResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.onPayFailed("request failed");
    }
}
