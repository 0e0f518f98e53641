package com.meltara.speech.voicereadsdk.component;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Runs a task now when the lifecycle is started, else once at its next start. */
public class LifecycleStartedRunHelper {

    public static void runOnStarted(final Lifecycle lifecycle, final Runnable task) {
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            task.run();
            return;
        }
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                lifecycle.removeObserver(this);
                task.run();
            }
        });
    }
}
