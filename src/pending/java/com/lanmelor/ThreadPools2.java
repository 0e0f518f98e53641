package com.lanmelor;

import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.CoroutineDispatcher;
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
    public static final Clock getClock() {
        return ClockImpl.instance;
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
        ThreadPoolHolder.sharedExecutor.shutdown();
        IoDispatchers.dispatcher.shutdownDispatcher();
    }

    @NotNull
    public static final CoroutineDispatcher getIoPool() {
        return ioPool;
    }

    static {
        ioPool = IoDispatchers.dispatcher;
        cpuPool = MainDispatchers.instance;
        singlePool = DefaultDispatchers.instance;
    }
}
