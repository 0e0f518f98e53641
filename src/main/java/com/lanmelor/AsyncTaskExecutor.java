/*
 * Holds one shared thread pool, built once when the class loads, and a helper that submits
 * FutureTasks to it. The pool keeps CPU count plus one core threads and grows to twice the CPU
 * count plus one. Up to 128 tasks can wait in its queue, and its threads are named in creation
 * order.
 */
package com.lanmelor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** AsyncTask 通用线程池. */
public final class AsyncTaskExecutor {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * On 4 processors this gives 5 core threads and at most 9.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = 2 * CPU_COUNT + 1;
    public static final BlockingQueue<Runnable> POOL_QUEUE =
            new LinkedBlockingQueue<Runnable>(128);
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        @Override
        public final Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
        }
    };
    /**
     * Threads above the core size end after one idle second.
     */
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAX_POOL_SIZE, 1, TimeUnit.SECONDS, POOL_QUEUE, THREAD_FACTORY);

    /** 线 程 池 提 交。 */
    public static void execute(final FutureTask task) {
        // The Future returned by submit is dropped, so results and exceptions must be read from
        // the passed task itself.
        AsyncTaskExecutor.EXECUTOR.submit(task);
    }
}
