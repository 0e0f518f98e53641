package com.lanmelor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.ThreadLocalEventLoop;
import org.jetbrains.annotations.NotNull;

public final class ThreadUtilsKt {
    /** Runs the next queued event of this thread's event loop and returns the nanoseconds until the one after is due. */
    @InternalCoroutinesApi
    public static final long processNextEventInCurrentThread() {
        EventLoop timeSource = ThreadLocalEventLoop.INSTANCE.currentOrNull$kotlinx_coroutines_core();
        // A thread with no event loop gets Long.MAX_VALUE instead of failing.
        return timeSource == null ? Long.MAX_VALUE : timeSource.processNextEvent();
    }

    public static final void runBlock(@NotNull Function0<Unit> block) {
        block.invoke();
    }

    @NotNull
    public static final EventLoop createThreadClock() {
        return new BlockingEventLoop(Thread.currentThread());
    }
}
