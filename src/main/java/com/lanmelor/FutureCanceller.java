package com.lanmelor;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Completion handler of a job: cancels the future (without interrupting it) when the job completes. */
public final class FutureCanceller implements Function1<Throwable, Unit> {
    private final Future<?> future;

    public FutureCanceller(Future<?> future) {
        this.future = future;
    }

    @Override
    public Unit invoke(Throwable cause) {
        future.cancel(false);
        return Unit.INSTANCE;
    }
}
