package com.lanmelor;

/**
 * Receives the cashier order of a VIP purchase and pays it; a completed payment goes to the
 * page's VIP handler, anything else to the result handler.
 */
public class PayCallbackWrapper implements ResultCallback6<Object> {
    public final PayResultHandler handler;
    public final String appCode;
    public final ResultCallback6 delegate;

    public PayCallbackWrapper(PayResultHandler handler, String appCode, ResultCallback6 delegate) {
        this.handler = handler;
        this.appCode = appCode;
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object result) {
        NovelWalletManager.INSTANCE.pay(result instanceof UserOrderInfo ? (UserOrderInfo) result : null, appCode,
                delegate, new ResultCallback6<Object>() {
                    @Override
                    public void onResult(Object reason) {
                        handler.onPayFailed(String.valueOf(reason));
                    }
                });
    }
}
