/*
 * Wraps a cached thread pool that is created in the constructor and passes Runnables to it,
 * ignoring null tasks and printing any exception thrown while submitting them.
 */
package com.lanmelor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 缓存线程池
 * 对ExecutorService的封装
 */
public class CachedExecutor {

    public ExecutorService executor;

    public CachedExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    /**
     * 执行任务
     * @param r 要执行的Runnable
     */
    public void execute(Runnable r) {
        if (r == null) {
            return;
        }

        try {
            executor.execute(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
