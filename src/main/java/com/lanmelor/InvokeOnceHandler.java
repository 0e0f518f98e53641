/*
 * Wraps a callback that takes a Throwable so that it runs at most once, however many calls or
 * threads report a cause.
 */
package com.lanmelor;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InvokeOnceHandler extends SimpleAdTask {

    @NotNull
    public final Function1<Throwable, Unit> handler;

    @NotNull
    private volatile int _invoked = 0;
    public static final AtomicIntegerFieldUpdater invokedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked");

    public InvokeOnceHandler(@NotNull Function1<? super Throwable, Unit> function) {
        this.handler = (Function1<Throwable, Unit>) function;
    }

    @Override
    public void handleThrowable(@Nullable Throwable th) {
        // Only the first caller swaps _invoked from 0 to 1 and runs the callback. For two
        // concurrent calls, one sees 0 and invokes, while the other fails the swap and returns.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }

    @Override
    public Object invoke(Object cause) {
        // cause must be a Throwable or null; any other type throws ClassCastException.
        handleThrowable((Throwable) cause);
        return Unit.INSTANCE;
    }
}
