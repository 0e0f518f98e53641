package com.lanmelor;

import java.util.concurrent.Future;

public final class FutureExtensionsKt {

    @ApiMarker
    @NonNull2
    public static final DisposableHandle futureToDisposable(@NonNull2 ObservableScope observableScope, @NonNull2 final Future<?> future) {
        // When the scope completes, the future is handed to FutureCanceller.
        return observableScope.invokeOnCompletion(new FutureCanceller(future));
    }

    public static final void cancelWithFuture(@NonNull2 CancellableContinuation<?> cancellableContinuation, @NonNull2 final Future<?> future) {
        // Cancelling the continuation runs FutureDisposable on the given future.
        cancellableContinuation.invokeOnCancellation(new FutureDisposable(future));
    }
}
