/*
 * Completion handler that cancels a held coroutine continuation when it is invoked with a
 * throwable. handleThrowable takes the cause from
 * continuation.getContinuationCancellationCause(getJob()) rather than from the throwable passed
 * in. invoke is the Object-typed entry point: it casts its argument, calls handleThrowable and
 * returns Unit.
 */
package com.lanmelor;

import kotlin.Unit;
import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.CancellableContinuationImpl;
import org.jetbrains.annotations.Nullable;

public final class ResumeOnFailure extends SimpleAdTask {
    @NotNull
    @JvmField
    public final CancellableContinuationImpl<?> continuation;

    public ResumeOnFailure(@NotNull CancellableContinuationImpl<?> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void handleThrowable(@Nullable Throwable e) {
        CancellableContinuationImpl<?> handle = continuation;
        handle.parentCancelled$kotlinx_coroutines_core(handle.getContinuationCancellationCause(getJob()));
    }

    @Override
    public Object invoke(Object throwable) {
        handleThrowable((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
