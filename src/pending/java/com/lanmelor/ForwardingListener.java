/*
 * Consumer2 that ignores each event's payload and calls refresh on the AnimationHost it holds.
 */
package com.lanmelor;

public class ForwardingListener implements Consumer2 {
    public final AnimationHost delegate;

    public ForwardingListener(AnimationHost drawable) {
        delegate = drawable;
    }

    @Override
    public void onEvent(Payload payload) {
        delegate.refresh();
    }
}
