package com.lanmelor;

import java.util.concurrent.ScheduledExecutorService;

/** Wraps a thread pool as a Scheduler. */
public final class SchedulerWrapper {
    private SchedulerWrapper() {
    }

    public static Scheduler create(ScheduledExecutorService executor) {
        return new Scheduler(executor);
    }
}
