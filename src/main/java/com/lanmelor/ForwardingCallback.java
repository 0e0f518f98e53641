/*
 * Action whose run calls onFinish on the callback held by the given delegate's holder.
 */
package com.lanmelor;

public class ForwardingCallback implements Action {

    public final Delegate delegate;

    public ForwardingCallback(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        this.delegate.holder.callback.onFinish();
    }
}
