/*
 * Relays events: each onEvent call passes its request to forward on the Request2 given at
 * construction.
 */
package com.lanmelor;

public class ForwardingHandler implements RequestListener {

    public final Request2 delegate;

    public ForwardingHandler(RequestSource source, Request2 request) {
        this.delegate = request;
    }

    @Override
    public void onEvent(RequestSource source, Request2 request) {
        this.delegate.forward(request);
    }
}
