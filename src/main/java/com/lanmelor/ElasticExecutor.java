package com.lanmelor;

import java.util.concurrent.TimeUnit;

/** The novel's pool for background tasks: runs each task on the shared worker pool after its delay. */
public class ElasticExecutor {
    private static final ElasticExecutor INSTANCE = new ElasticExecutor();

    public static ElasticExecutor getInstance() {
        return INSTANCE;
    }

    /** name labels the worker thread while the task runs; priority 0 (highest) .. 3 is not used for ordering. */
    public void postDelayed(final Runnable task, final String name, int priority, long delayMs) {
        ExecutorManager2.getInstance().workerPool.schedule(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String old = thread.getName();
                thread.setName(name);
                try {
                    task.run();
                } finally {
                    thread.setName(old);
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }
}
