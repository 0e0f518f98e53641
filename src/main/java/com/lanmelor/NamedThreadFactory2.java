/*
 * Creates threads that share one priority and carry sequential names. The prefix includes a static
 * pool number that rises once for each factory created, and each thread appends this factory's own
 * counter, starting at 1.
 */
package com.lanmelor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory2 implements ThreadFactory {
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final int priority;
    public final String namePrefix;

    public NamedThreadFactory2(int priority, String name) {
        this.priority = priority;
        this.namePrefix = StringUtils3.newBuilder(name).append(poolNumber.getAndIncrement()).append("-thread-").toString();
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The thread joins the caller's thread group; a stack size of 0 leaves the size to the
        // platform.
        final Thread t = new Thread(Thread.currentThread().getThreadGroup(), runnable, namePrefix + threadNumber.getAndIncrement(), 0);

        // Threads inherit daemon status from the creating thread, so it is forced off here and
        // these threads keep the process alive.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        t.setPriority(priority);
        return t;
    }

}
