/*
 * Lifecycle observer that, on the first ON_START event, detaches itself and asks the saved-state
 * registry to run AbstractBaseHelper after the next recreation.
 */
package com.lanmelor;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public class StartLifecycleObserver implements LifecycleEventObserver {
    public final Lifecycle lifecycleRegistry;
    public final SavedStateRegistry presenter;

    public StartLifecycleObserver(Lifecycle registry, SavedStateRegistry presenter) {
        this.lifecycleRegistry = registry;
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Runs once on the first start event, then unregisters itself
        if (event == Lifecycle.Event.ON_START) {
            this.lifecycleRegistry.removeObserver(this);
            // The registry stores the class name and, after the owner is recreated, builds an
            // instance through its no-argument constructor and calls it back.
            this.presenter.runOnNextRecreation(AbstractBaseHelper.class);
        }

    }
}
