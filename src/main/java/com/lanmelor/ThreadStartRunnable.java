/*
 * Starts the host's thread if there is one, and otherwise does nothing.
 */
package com.lanmelor;

public class ThreadStartRunnable implements Runnable {
    public final ThreadHost thread;

    public ThreadStartRunnable(ThreadHost host) {
        this.thread = host;
    }

    @Override
    public void run() {
        if (ThreadHost.getThread(thread) != null) {
            // Thread.start throws IllegalThreadStateException if the same thread is started twice.
            ThreadHost.getThread(thread).start();
        }
    }
}
