package com.lanmelor;

/**
 * Both callbacks are posted through TaskDispatcher instead of running on the calling thread.
 */
public class ResultListener2 implements ReaderDataCallback {

    public final PaySession delegate;

    public ResultListener2(PaySession delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(int code) {
        TaskDispatcher.post(new ErrorCallbackTask(this, code));
    }

    @Override
    public void onSuccess() {
        TaskDispatcher.post(new SuccessCallbackTask(this));
    }
}
