/*
 * Lazily created singleton holding two shared schedulers: a pool with fifteen core threads and a
 * single-thread scheduler that runs its tasks one at a time.
 */
package com.lanmelor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorManager2 {
    public ScheduledExecutorService workerPool = Executors.newScheduledThreadPool(15);
    public ScheduledExecutorService singleThreadScheduler = Executors.newSingleThreadScheduledExecutor();

    public volatile static ExecutorManager2 instance;

    public ExecutorManager2() {
    }

    public static ExecutorManager2 getInstance() {
        if (instance == null) {
            // The class lock and the volatile field ensure one published instance across threads.
            synchronized (ExecutorManager2.class) {
                if (instance == null) {
                    instance = new ExecutorManager2();
                }
            }
        }
        return instance;
    }

}
