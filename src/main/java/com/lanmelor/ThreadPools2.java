/*
 * Gives shared access to kotlinx coroutine dispatchers. It exposes the main dispatcher, the
 * library's default IO and default schedulers as the IO and CPU pools, and a single-thread
 * executor wrapped as a dispatcher. All of them are fixed when the class loads. shutdownAll stops
 * the library's process-wide default executor and scheduler.
 */
package com.lanmelor;

import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.ExecutorsKt;
import java.util.concurrent.Executors;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import org.jetbrains.annotations.Nullable;

public final class ThreadPools2 {
    @NotNull
    public static final CoroutineDispatcher cpuPool;
    @NotNull
    public static final CoroutineDispatcher ioPool;
    @NotNull
    public static final ThreadPools2 instance = new ThreadPools2();
    @NotNull
    public static final CoroutineDispatcher singlePool;

    @NotNull
    public static final MainCoroutineDispatcher getClock() {
        // Returns the main dispatcher loaded by kotlinx, not one created here.
        return MainDispatcherLoader.dispatcher;
    }

    @JvmStatic
    public static void setUp() {
    }

    @JvmStatic
    public static void prepare() {
    }

    @JvmStatic
    public static void init() {
    }

    @JvmStatic
    public static void start() {
    }

    @NotNull
    public static final CoroutineDispatcher getSinglePool() {
        return singlePool;
    }

    @NotNull
    public static final CoroutineDispatcher getCpuPool() {
        return cpuPool;
    }

    @Nullable
    public final void shutdownAll() {
        DefaultExecutor.INSTANCE.shutdown();
        DefaultScheduler.INSTANCE.shutdown$kotlinx_coroutines_core();
    }

    @NotNull
    public static final CoroutineDispatcher getIoPool() {
        return ioPool;
    }

    static {
        // Loading the class creates the single-thread executor, so it exists once class loading
        // finishes, whether or not singlePool is ever used.
        ioPool = DefaultIoScheduler.INSTANCE;
        cpuPool = DefaultScheduler.INSTANCE;
        singlePool = ExecutorsKt.from(Executors.newSingleThreadExecutor());
    }
}
