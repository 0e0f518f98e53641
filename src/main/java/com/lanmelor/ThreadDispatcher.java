/*
 * Abstract hooks to post tasks, run background work, test main thread.
 */
package com.lanmelor;

public abstract class ThreadDispatcher {
    public abstract void post(Runnable task);

    public abstract void runInBackground(Runnable task);

    public abstract boolean isMainThread();
}
