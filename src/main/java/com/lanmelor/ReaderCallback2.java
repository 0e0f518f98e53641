package com.lanmelor;

/** Reply of the reader-data request: handed to the caller's callback. */
public class ReaderCallback2 implements ResultCallback<Object> {
    public final NovelPayManager manager;
    public final ReaderDataCallback callback;

    public ReaderCallback2(NovelPayManager manager, ReaderDataCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onFinished() {
        if (callback != null) {
            callback.onError(0);
        }
    }
}
