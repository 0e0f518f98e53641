package com.lanmelor;

public class ForwardingHandler2 implements Action {

    public final AdClickListener2 listener;

    public ForwardingHandler2(AdClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The reward ads failed to load: the listener's callback hears it as a reply without a result.
        listener.callback.onFinished();
    }
}
