package com.lanmelor;

import lib.lifecycle.event.Callback2;

/**
 * Passes each event to all adapters, first with {@code false}, then with
 * {@code true}, sharing one state object.
 */
public class PhasedDispatcher implements LifecycleObserver {

    public final GeneratedAdapter[] handlers;

    public PhasedDispatcher(GeneratedAdapter[] handlers) {
        this.handlers = handlers;
    }

    @Override
    public void dispatchPhases(LifecycleOwner2 owner, Callback2 callback) {
        // A fresh state is created per dispatch and shared by both passes and all adapters.
        DispatchState state = new DispatchState();

        for (GeneratedAdapter adapter : handlers) {
            adapter.dispatch(owner, callback, false, state);
        }

        // Starts only after every adapter has seen the false pass, in array order.
        for (GeneratedAdapter adapter : handlers) {
            adapter.dispatch(owner, callback, true, state);
        }
    }
}
