/*
 * Runs a suspending block to completion while blocking the calling thread. runBlocking chooses a
 * context and a TimeSource, starts a BlockingCoroutine tied to the current thread and waits for
 * its result. runBlocking$default substitutes an empty context when mask bit 0 is set, then calls
 * CoroutineHelpersKt.runBlocking.
 */
package com.lanmelor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;
import androidx.annotation.NonNull;

public final class CoroutineBridge {
    // Bit 0 of the mask selects the default empty context
    public static Object runBlocking$default(CoroutineContext coroutineContext, Function2 function2, int i, Object obj) throws InterruptedException {
        // For example, a mask of 1 replaces the passed context, while 0 keeps it.
        if ((i & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        return CoroutineHelpersKt.runBlocking(coroutineContext, function2);
    }

    public static final <T> T runBlocking(@NonNull CoroutineContext coroutineContext, @NonNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2) throws InterruptedException {
        CoroutineContext context2;
        TimeSource timeSource;
        Thread thread = Thread.currentThread();
        // With no interceptor, a thread-provided time source is added into the context. With an
        // interceptor, the context passes on unchanged.
        ContinuationInterceptor contInterceptor = (ContinuationInterceptor) coroutineContext.get(ContinuationInterceptor.Key);
        if (contInterceptor == null) {
            TimeSource timeSource2 = ThreadClockProvider.INSTANCE.getTimeSource();
            context2 = ContextHelper.withDispatcher(Dispatchers.Default, coroutineContext.plus(timeSource2));
            timeSource = timeSource2;
        } else {
            // The interceptor is reused only if it is a TimeSource that reports isAvailable;
            // otherwise the shared source is used.
            if (!(contInterceptor instanceof TimeSource)) {
                contInterceptor = null;
            }
            TimeSource timeSource3 = (TimeSource) contInterceptor;
            if (timeSource3 == null || !timeSource3.isAvailable()) {
                timeSource3 = null;
            }
            if (timeSource3 == null) {
                timeSource3 = ThreadClockProvider.INSTANCE.getSharedTimeSource();
            }
            context2 = ContextHelper.withDispatcher(Dispatchers.Default, coroutineContext);
            timeSource = timeSource3;
        }
        // joinBlocking blocks the current thread, may throw InterruptedException, and its result
        // is cast unchecked to T.
        BlockingCoroutine blockingCoroutine = new BlockingCoroutine(context2, thread, timeSource);
        blockingCoroutine.start(CoroutineStart.DEFAULT, blockingCoroutine, function2);
        return (T) blockingCoroutine.joinBlocking();
    }
}
