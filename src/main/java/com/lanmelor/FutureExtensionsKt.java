/*
 * Links a Future to coroutine lifecycles. One helper registers a handler built from the future to
 * run when the Job completes, and returns the handle that removes it. The other registers a
 * handler built from the future for the continuation's cancellation.
 */
package com.lanmelor;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Future;

public final class FutureExtensionsKt {

    @ApiMarker
    @NotNull
    public static final DisposableHandle futureToDisposable(@NotNull Job observableScope, @NotNull final Future<?> future) {
        return observableScope.invokeOnCompletion(new FutureCanceller(future));
    }

    public static final void cancelWithFuture(@NotNull CancellableContinuation<?> cancellableContinuation, @NotNull final Future<?> future) {
        cancellableContinuation.invokeOnCancellation(new FutureDisposable(future));
    }
}
