package com.lanmelor;

public class ForwardingHandler2 implements Action {

    public final AdClickListener2 listener;

    public ForwardingHandler2(AdClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Looks up the listener's callback on every execute call.
        listener.callback.execute();
    }
}
