package com.lanmelor;

/** The reward dialog's reward ads did not load: the reward handler hears a reply without a result. */
public class DefaultAdsErrorCallback implements Action {
    public final AdDialogAction action;
    public final ResultCallback<?> resultCallback;

    public DefaultAdsErrorCallback(AdDialogAction action, ResultCallback<?> resultCallback) {
        this.action = action;
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        resultCallback.onFinished();
    }
}
