package com.lanmelor;

/**
 * Both callbacks are posted to the main thread instead of running on the calling thread.
 */
public class ResultListener2 implements ReaderDataCallback {

    public final PaySession delegate;

    public ResultListener2(PaySession delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(int code) {
        CursorUtils.postToMainThread(new ErrorCallbackTask(this, code));
    }

    @Override
    public void onSuccess() {
        CursorUtils.postToMainThread(new SuccessCallbackTask(this));
    }
}
