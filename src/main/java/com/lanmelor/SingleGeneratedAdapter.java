package com.lanmelor;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Passes each event to one generated adapter: its own callbacks first, then its ON_ANY ones. */
public class SingleGeneratedAdapter implements LifecycleEventObserver {
    public final GeneratedAdapter adapter;

    public SingleGeneratedAdapter(GeneratedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        adapter.callMethods(owner, event, false, null);
        adapter.callMethods(owner, event, true, null);
    }
}
