package com.lanmelor;

/**
 * Hands the reward ad that AdClickListener2's load got on to the listener's callback.
 */
public class DefaultAdsListener implements ResultCallback<Object> {
    public final AdClickListener2 listener;

    public DefaultAdsListener(AdClickListener2 listener) {
        this.listener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onResult(Object result) {
        ((ResultCallback) listener.callback).onResult(result);
    }
}
