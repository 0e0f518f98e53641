/*
 * Gives the app one shared set of executors and a main-thread handler, reached through
 * getInstance. Work goes either to a pool of five threads or to one of four single-thread
 * executors, each of which runs its tasks one at a time in submission order. The main handler
 * runs, delays or cancels work on the UI thread. None of the executors is shut down here.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskExecutor2 {
    public static TaskExecutor2 instance;

    // 定义一个固定大小为 5 的线程池
    public final ExecutorService fixedIoExecutor;

    // 定义一个单线程执行器
    public final ExecutorService singleIoExecutor;

    public final Handler mainHandler;
    public final ExecutorService logExecutor;
    public final ExecutorService backgroundExecutor;
    public final ExecutorService cacheExecutor;

    /**
     * Creates the instance on the first call; the method itself is synchronized, so concurrent
     * first calls share one instance.
     */
    public static synchronized TaskExecutor2 getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor2.class) {
                instance = new TaskExecutor2();
            }
        }
        return instance;
    }

    public TaskExecutor2() {
        // All pool threads get the same name, so they cannot be told apart by name.
        this.fixedIoExecutor = Executors.newFixedThreadPool(5, new ThreadFactory() {
            @Override public Thread newThread(Runnable r) {
                return new Thread(r, "wz-fixed-io");
            }
        });
        this.singleIoExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override public Thread newThread(Runnable r) {
                return new Thread(r, "wz-single-io");
            }
        });
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.logExecutor = Executors.newSingleThreadExecutor();
        this.backgroundExecutor = Executors.newSingleThreadExecutor();
        this.cacheExecutor = Executors.newSingleThreadExecutor();
    }

    public void executeIo(Runnable runnable) {
        fixedIoExecutor.execute(runnable);
    }

    /**
     * Removes pending posts of this exact runnable, whether queued by postMainDelayed or by
     * runOnMain from another thread; a runnable already run inline is unaffected.
     */
    public void removeMainCallback(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public void executeSerialIo(Runnable runnable) {
        singleIoExecutor.execute(runnable);
    }

    public void executeBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public void postMainDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; on any other
        // thread it is queued and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void executeLog(Runnable runnable) {
        logExecutor.execute(runnable);
    }

    public void executeCache(Runnable runnable) {
        cacheExecutor.execute(runnable);
    }
}
