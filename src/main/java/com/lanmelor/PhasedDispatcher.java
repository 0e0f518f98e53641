package com.lanmelor;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Passes each event to all adapters, first with {@code false}, then with
 * {@code true}, sharing one state object.
 */
public class PhasedDispatcher implements LifecycleEventObserver {

    public final GeneratedAdapter[] handlers;

    public PhasedDispatcher(GeneratedAdapter[] handlers) {
        this.handlers = handlers;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event callback) {
        // A fresh state is created per dispatch and shared by both passes and all adapters.
        MethodCallsLogger state = new MethodCallsLogger();

        for (GeneratedAdapter adapter : handlers) {
            adapter.callMethods(owner, callback, false, state);
        }

        // Starts only after every adapter has seen the false pass, in array order.
        for (GeneratedAdapter adapter : handlers) {
            adapter.callMethods(owner, callback, true, state);
        }
    }
}
