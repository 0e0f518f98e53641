package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.jetbrains.annotations.Nullable;

/**
 * Factory functions for creating Scheduler instances.
 */
public final class SchedulerFactory {

    /**
     * Create a [Scheduler] that uses a single thread.
     *
     * @param prefix the prefix to use for naming threads
     *
     * @return a [Scheduler] that uses a single thread
     */
    @Nullable
    @NotNull
    public static final Scheduler createSingle(@NotNull String prefix) {
        return createScheduler(1, prefix);
    }

    /**
     * One thread gets the bare prefix as its name; larger pools append a counter, e.g. prefix "io"
     * with 3 threads gives io-1, io-2, io-3.
     */
    public static final Thread newThread(int threads, String prefix, AtomicInteger counter, Runnable runnable) {
        Thread thread;
        if (threads == 1) {
            thread = new Thread(runnable, prefix);
        } else {
            thread = new Thread(runnable, prefix + '-' + counter.incrementAndGet());
        }
        // Daemon threads do not keep the JVM alive once other threads finish.
        thread.setDaemon(true);
        return thread;
    }

    /**
     * Create a [Scheduler] that uses a fixed pool of the given [threads] of threads.
     *
     * @param threads the number of threads to use
     * @param prefix the prefix to use for naming threads
     *
     * @return a [Scheduler] that uses a fixed pool of the given [threads] of threads
     */
    @Nullable
    @NotNull
    public static final Scheduler createScheduler(final int threads, @NotNull final String prefix) {
        // Zero or negative sizes are rejected before any executor is created.
        if (threads < 1) {
            throw new IllegalArgumentException(("Expected at least one thread, but " + threads + " specified").toString());
        }
        // One counter per scheduler, so numbering starts at 1 for each pool.
        final AtomicInteger atomicInteger = new AtomicInteger();
        return SchedulerWrapper.create(Executors.newScheduledThreadPool(threads,
                runnable -> newThread(threads, prefix, atomicInteger, runnable)));
    }
}
