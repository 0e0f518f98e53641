/*
 * Holds one shared set of executors: a fixed pool of sixteen named worker threads, a two-thread
 * scheduler for timed tasks, and a Handler that posts work to the Android main thread. All three
 * are created together in the constructor.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ThreadPools3 {

    public static ThreadPools3 getInstance() {
        return INSTANCE;
    }

    /**
     * Built eagerly when the class loads. The constructor is public, so any further instance
     * starts its own separate thread pools.
     */
    public static final ThreadPools3 INSTANCE = new ThreadPools3();

    public final ExecutorService workerPool;
    public final ScheduledExecutorService scheduler;
    public final Handler mainHandler;

    public ThreadPools3() {
        this.workerPool = Executors.newFixedThreadPool(
                16,
                new NamedThreadFactory("nm-pool-thread")
        );

        this.scheduler = Executors.newScheduledThreadPool(
                2,
                new NamedThreadFactory("nm-scheduler-thread")
        ); // 定时任务专用

        this.mainHandler = new Handler(Looper.getMainLooper());
    }



}
