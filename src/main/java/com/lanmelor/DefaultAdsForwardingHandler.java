package com.lanmelor;

public class DefaultAdsForwardingHandler implements Action {

    public final AdClickListener2 listener;

    public DefaultAdsForwardingHandler(AdClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The default reward ads failed to load: the listener's callback hears it as a reply without a result.
        listener.callback.onFinished();
    }
}
