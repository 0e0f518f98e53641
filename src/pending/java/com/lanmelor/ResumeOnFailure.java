package com.lanmelor;

import kotlin.Unit;
import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

public final class ResumeOnFailure extends SimpleAdTask {
    @NotNull
    @JvmField
    public final ContinuationHandle<?> continuation;

    public ResumeOnFailure(@NotNull ContinuationHandle<?> continuation) {
        this.continuation = continuation;
    }

    /**
     * Passes the handle the cancellation cause taken from this task's job.
     */
    @Override
    public void onError(@Nullable3 Throwable e) {
        ContinuationHandle<?> handle = continuation;
        handle.onParentCancelled(handle.getCancellationCause(getJob()));
    }

    @Override
    public Object invoke(Object o) {
        onError((Throwable) o);
        return Unit.INSTANCE;
    }
}
