package com.lanmelor;

/** Hands the reader-data outcome to the caller's callback on the main thread. */
public class ReaderCallbackAdapter implements ReaderDataCallback {
    public final NovelPayManager manager;
    public final ReaderDataCallback callback;

    public ReaderCallbackAdapter(NovelPayManager manager, ReaderDataCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onError(final int code) {
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code);
                }
            }
        });
    }

    @Override
    public void onSuccess() {
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
