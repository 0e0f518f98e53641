package com.lanmelor;

/** A reader load task: run does the work of run2; cancel stops a task that can stop. */
public abstract class BaseTask implements Runnable {
    public volatile boolean cancelled;

    @Override
    public void run() {
        if (!cancelled) {
            run2();
        }
    }

    public abstract void run2();

    public void cancel() {
        cancelled = true;
    }
}
