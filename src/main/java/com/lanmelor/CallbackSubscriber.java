package com.lanmelor;

/** Hands the reader's theme changes to an event callback (BookLookup.subscribeEvent). */
public class CallbackSubscriber implements Subscriber {
    public final EventCallback<Boolean> callback;

    @SuppressWarnings("unchecked")
    public CallbackSubscriber(EventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        callback.onEvent(nightMode);
    }
}
