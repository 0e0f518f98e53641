package com.lanmelor;

/** Runs the task on the main thread at each call, with no throttling (ExposureHelper's default mode). */
public class DefaultStrategy extends MainThreadTask {
    public final Runnable task;

    public DefaultStrategy(Runnable task) {
        this.task = task;
    }

    @Override
    public void runOnMainThread() {
        mainHandler.post(task);
    }
}
