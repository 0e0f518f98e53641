package com.lanmelor;

import java.util.concurrent.ScheduledExecutorService;

/** A named thread pool as SchedulerFactory makes it; tasks go to its executor. */
public class Scheduler {
    public final ScheduledExecutorService executor;

    public Scheduler(ScheduledExecutorService executor) {
        this.executor = executor;
    }
}
