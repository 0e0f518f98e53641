package com.lanmelor;

/**
 * Owns a thread that ThreadStartRunnable starts when it runs.
 */
public class ThreadHost {
    public Thread thread;

    public static Thread getThread(ThreadHost host) {
        return host.thread;
    }
}
