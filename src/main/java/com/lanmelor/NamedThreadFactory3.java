/*
 * Creates threads named with a fixed prefix plus a running number. Unless keepSettings is true,
 * every new thread is forced to non-daemon and normal priority.
 */
package com.lanmelor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory3 implements ThreadFactory {
    /**
     * One counter is shared by all calls, so prefix "io" yields "io-1", then "io-2", and so on.
     */
    public AtomicInteger threadCounter = new AtomicInteger();
    public String namePrefix;
    public boolean keepSettings;

    public NamedThreadFactory3(String namePrefix) {
        this(namePrefix, false);
    }

    public NamedThreadFactory3(String namePrefix, boolean keepSettings) {
        this.namePrefix = namePrefix;
        this.keepSettings = keepSettings;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        int curCount = threadCounter.incrementAndGet();
        String threadName = namePrefix + "-" + curCount;
        Thread newThread = new Thread(runnable, threadName);
        // A new Thread inherits daemon status and priority from the thread that creates it, so
        // these lines reset both.
        if (!keepSettings) {
            if (newThread.isDaemon()) {
                newThread.setDaemon(false);
            }
            if (newThread.getPriority() != Thread.NORM_PRIORITY) {
                newThread.setPriority(Thread.NORM_PRIORITY);
            }
        }
        return newThread;
    }
}
