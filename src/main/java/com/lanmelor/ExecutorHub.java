/*
 * Process-wide ThreadDispatcher that hands posting, background work and main-thread checks to an
 * AppExecutor held by the instance. The instance is reached through a lazily built, double-checked
 * singleton.
 */
package com.lanmelor;

public class ExecutorHub extends ThreadDispatcher {
    public static volatile ExecutorHub instance = null;

    static {
        new MainThreadExecutor();
        new BackgroundExecutor();
    }

     public ThreadDispatcher executor = new AppExecutor();
     public ThreadDispatcher delegate = executor;

    public static ExecutorHub getInstance() {
        ExecutorHub current = instance;
        if (current != null) {
            return current;
        }

        // The lock is taken only on the slow path, and the second null check stops two racing
        // threads from each creating a hub.
        synchronized(ExecutorHub.class) {
            if (instance == null) {
                instance = new ExecutorHub();
            }
            return instance;
        }
    }


    @Override
    public void post(Runnable runnable) {
        this.executor.post(runnable);
    }

    @Override
    public void runInBackground(Runnable runnable) {
        this.executor.runInBackground(runnable);
    }

    @Override
    public boolean isMainThread() {
        return this.executor.isMainThread();
    }

}
