package com.lanmelor;

/** Tells the pay session's callback that loading the reader data failed. */
public class ErrorCallbackTask implements Runnable {
    public final ResultListener2 listener;
    public final int code;

    public ErrorCallbackTask(ResultListener2 listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        if (listener.delegate != null && listener.delegate.callback != null) {
            listener.delegate.callback.onError(code);
        }
    }
}
