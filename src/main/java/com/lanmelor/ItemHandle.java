package com.lanmelor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import novel.sdk.core.task.pool.ExecutionMode;

/**
 * A task pool: threads threads, or one thread running the tasks in order when the mode is SERIAL.
 */
public class ItemHandle {
    public final ExecutorService executor;

    public ItemHandle(ExecutorService executor) {
        this.executor = executor;
    }

    public static ItemHandle create(int threads, ExecutionMode mode) {
        return new ItemHandle(mode == ExecutionMode.SERIAL || threads <= 1
                ? Executors.newSingleThreadExecutor() : Executors.newFixedThreadPool(threads));
    }
}
