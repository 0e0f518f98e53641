package com.lanmelor;

/** Tells the pay session's callback that the reader data is loaded. */
public class SuccessCallbackTask implements Runnable {
    public final ResultListener2 listener;

    public SuccessCallbackTask(ResultListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.delegate != null && listener.delegate.callback != null) {
            listener.delegate.callback.onSuccess();
        }
    }
}
