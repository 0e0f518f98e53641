package com.lanmelor;

/** A reward ad loaded for the reward dialog (AdDialogAction): it goes on to the reward handler. */
public class DefaultAdsCallback implements ResultCallback<Object> {
    public final AdDialogAction action;
    public final ResultCallback<?> resultCallback;

    public DefaultAdsCallback(AdDialogAction action, ResultCallback<?> resultCallback) {
        this.action = action;
        this.resultCallback = resultCallback;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onResult(Object result) {
        ((ResultCallback) resultCallback).onResult(result);
    }
}
