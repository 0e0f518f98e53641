/*
 * Runs runnables either on a cached thread pool or on the main looper. Both shared objects are
 * created on first use, with a null check repeated under a lock on the class. runOnMainThread runs
 * the task inline when already on the main thread and otherwise posts it to the handler.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Utilities for scheduling runnables in different threads.
 */
public class ThreadUtils {

    public static ExecutorService executor;
    public static Handler mainHandler;

    /**
     * Run a runnable on a background thread.
     */
    public static void runOnBackground(Runnable runnable) {
        ExecutorService executor = getBackgroundExecutor();
        if (executor != null) {
            executor.submit(runnable);
        }
    }
    /**
     * Run a runnable on the main/UI thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
             return;
        }
        // Run inline, the task finishes before this call returns; posted, it runs later, after the
        // caller has continued.
        if (isMainThread()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
    public static ExecutorService getBackgroundExecutor() {
        if (executor == null) {
            synchronized (ThreadUtils.class) {
                // Checked again inside the lock so that threads racing past the first check build
                // only one pool.
                if (executor == null) {
                    executor = Executors.newCachedThreadPool();
                }
            }
        }
        return executor;
    }
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
