/*
 * A scope coroutine built from a parent context and a continuation that changes how a child's
 * cancellation reaches it.
 */
package com.lanmelor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.flow.internal.ChildCancelledException;
import kotlinx.coroutines.internal.ScopeCoroutine;
import androidx.annotation.NonNull;

public final class ChildTolerantJob<T> extends ScopeCoroutine<T> {

    public ChildTolerantJob(@NonNull CoroutineContext parentContext, @NonNull Continuation<? super T> uCont) {
        super(parentContext, uCont);
    }

    @Override
    public boolean childCancelled(@NonNull Throwable cause) {
        // A ChildCancelledException is reported as handled, and any other cause goes to
        // cancelImpl.
        if (cause instanceof ChildCancelledException) return true;
        // Only causes other than ChildCancelledException reach cancelImpl, so only they can cancel
        // this job.
        return cancelImpl$kotlinx_coroutines_core(cause);
    }
}
