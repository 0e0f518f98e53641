package com.lanmelor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class ThreadUtilsKt {
    @DurationHint
    public static final long getRemainingMillis() {
        TimeSource timeSource = ThreadClockProvider.INSTANCE.currentClock();
        // A thread with no clock gets an unlimited budget of Long.MAX_VALUE instead of failing.
        return timeSource == null ? Long.MAX_VALUE : timeSource.getRemainingMillis();
    }

    public static final void runBlock(@NotNull Function0<Unit> block) {
        block.invoke();
    }

    @NotNull
    public static final TimeSource createThreadClock() {
        return new ThreadTimeSource(Thread.currentThread());
    }
}
