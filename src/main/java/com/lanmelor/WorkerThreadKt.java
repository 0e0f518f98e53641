/*
 * Checks whether a thread is a coroutine scheduler worker, and whether it is one that currently
 * holds a CPU permit.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.JvmName;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

public final class WorkerThreadKt {
    @JvmName(name = "isSchedulerWorker")
    public static final boolean isSchedulerWorker(@NotNull final Thread thread) {
        return thread instanceof CoroutineScheduler.Worker;
    }

    @JvmName(name = "mayNotBlock")
    public static final boolean mayNotBlock(@NotNull final Thread thread) {
        // Any other thread gives false; a worker counts only while its state is CPU_ACQUIRED.
        return (thread instanceof CoroutineScheduler.Worker) && ((CoroutineScheduler.Worker) thread).state == CoroutineScheduler.WorkerState.CPU_ACQUIRED;
    }
}
