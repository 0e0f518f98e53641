/*
 * Passes AdDataCallback2 results on to a PayMultiViewCallback on the main thread: a failure
 * becomes onError with an empty message and a success becomes onSuccess with a BuyInfo, and a null
 * delegate drops both.
 */
package com.lanmelor;

import app.reader.chapter.BuyInfo;

public class EventForwarder implements AdDataCallback2 {

    public final PayMultiViewCallback delegate;

    public EventForwarder(PayMultiViewCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure() {
        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onError("");
                }
            }
        });
    }

    @Override
    public void onSuccess(Object item) {
        // The cast runs on the calling thread, so a non-BuyInfo item throws here before anything
        // is posted.
        final BuyInfo info = (BuyInfo) item;

        CursorUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onSuccess(info);
                }
            }
        });
    }
}
