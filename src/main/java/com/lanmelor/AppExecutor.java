/*
 * Dispatches work: runInBackground hands tasks to a fixed pool of four threads, and post queues
 * them on the main looper through an asynchronous Handler. post creates that handler on first use
 * with double-checked locking on lock, and mainHandler is volatile so every thread sees the fully
 * built handler. isMainThread compares the current thread with the main looper's thread.
 */
package com.lanmelor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutor extends ThreadDispatcher {
    public final ExecutorService executor;

    public final Object lock = new Object();

    public volatile Handler mainHandler;

    public AppExecutor() {
        // 固定4个线程的线程池
        this.executor = Executors.newFixedThreadPool(4, new WorkerThreadFactory(this));
    }

    public static Handler createHandler(Looper looper) {
        // From API 28 createAsync builds the asynchronous handler. Earlier versions reach the
        // Handler(Looper, Callback, boolean) constructor by reflection, with true as the async
        // flag, and any reflection failure falls back to an ordinary synchronous Handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Handler的工厂方法，sdk28[9.0]后新增的
            return Handler.createAsync(looper);
        }

        // 兼容低版本 通过isAsynchronous参数 创建Handler
        try {
            Class[] params = {Looper.class, Handler.Callback.class, boolean.class};
            Constructor constructor = Handler.class.getDeclaredConstructor(params);
            return (Handler) constructor.newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

    @Override
    public void post(Runnable command) {
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(command);
    }

    @Override
    public void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
