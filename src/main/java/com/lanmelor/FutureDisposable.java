package com.lanmelor;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Cancellation handler of a continuation: cancels the future (without interrupting it) on a cancel. */
public final class FutureDisposable implements Function1<Throwable, Unit> {
    private final Future<?> future;

    public FutureDisposable(Future<?> future) {
        this.future = future;
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (cause != null) {
            future.cancel(false);
        }
        return Unit.INSTANCE;
    }
}
