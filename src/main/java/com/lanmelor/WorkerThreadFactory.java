package com.lanmelor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the worker threads of an AppExecutor's pool. */
public class WorkerThreadFactory implements ThreadFactory {
    public final AppExecutor owner;
    public final AtomicInteger count = new AtomicInteger();

    public WorkerThreadFactory(AppExecutor owner) {
        this.owner = owner;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        t.setName("app_disk_io_" + count.getAndIncrement());
        return t;
    }
}
