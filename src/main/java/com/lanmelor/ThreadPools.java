/*
 * Builds ThreadPoolExecutors whose threads are named from a normalized prefix plus a per-factory
 * counter. The fixed pool keeps up to the given number of threads and queues extra tasks without
 * bound. The cached pool never queues and starts a thread whenever none is idle. In both pools,
 * idle threads exit after 15 seconds.
 */
package com.lanmelor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    public static class NamedThreadFactory implements ThreadFactory {
        public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        public final ThreadGroup group;
        public final String namePrefix;
        public final AtomicInteger threadNumber;

        public NamedThreadFactory(String threadName) {
            // Numbering is per factory, so its threads get the prefix followed by 1, 2 and so on.
            // The group comes from the thread that builds the factory, not the one asking for
            // threads.
            this.threadNumber = new AtomicInteger(1);
            this.namePrefix = NameUtils.normalizeName(threadName);
            this.group = Thread.currentThread().getThreadGroup();
        }

        @Override
        public Thread newThread(Runnable target) {
            // A stack size of 0 tells the Thread constructor to ignore that parameter.
            Thread newThread = new Thread(this.group, target, this.namePrefix + this.threadNumber.getAndIncrement(), 0);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset to non-daemon and normal priority.
            if (newThread.isDaemon()) {
                newThread.setDaemon(false);
            }
            if (newThread.getPriority() != Thread.NORM_PRIORITY) {
                newThread.setPriority(Thread.NORM_PRIORITY);
            }
            return newThread;
        }
    }

    public static final int KEEP_ALIVE_SECONDS = 15;

    public static ThreadPoolExecutor newFixedThreadPool(int numThreads, String threadPoolName) {
        // Because the queue is unbounded, the pool never grows past numThreads. A value of 0 or
        // less makes the executor constructor throw IllegalArgumentException.
        return createThreadPool(numThreads, new LinkedBlockingQueue<>(), threadPoolName);
    }

    public static ThreadPoolExecutor newCachedThreadPool(String name) {
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 15, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory(name));
    }

    public static ThreadPoolExecutor createThreadPool(int fixed, LinkedBlockingQueue<Runnable> blockingDeque, String name) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(fixed, fixed, 15, TimeUnit.SECONDS, blockingDeque, new NamedThreadFactory(name));
        // Lets even core threads time out, so an idle fixed pool shrinks to zero threads and
        // starts them again on demand.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
