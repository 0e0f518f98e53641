/*
 * Delivers a coroutine exception to each CoroutineExceptionHandler found through ServiceLoader,
 * then to the current thread's uncaught-exception handler. A handler that throws is reported at
 * once to the thread handler with the result of CoroutineExceptionUtils.addSuppressedException,
 * and the loop goes on to the next handler.
 */
package com.lanmelor;

import java.util.List;
import java.util.ServiceLoader;

import kotlin.ExceptionsKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import org.jetbrains.annotations.NotNull;

public final class CoroutineExceptionHandlerKt {

    /**
     * Discovery runs once at class initialization, using the handler interface's own class loader.
     */
    @NotNull
    public static final List<CoroutineExceptionHandler> handlers =
            SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).iterator()));

    public static final void handleCoroutineException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        for (CoroutineExceptionHandler handler : handlers) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable throwable) {
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler()
                        .uncaughtException(currentThread, CoroutineExceptionUtils.addSuppressedException(exception, throwable));
            }
        }
        Thread currentThread = Thread.currentThread();
        try {
            Result.Companion companion = Result.Companion;
            // A CoroutineContextException built from the context is added as suppressed so the
            // final report carries the context; if adding fails, reporting still proceeds.
            ExceptionsKt.addSuppressed(exception, new CoroutineContextException(context));
        } catch (Throwable failure) {
            Result.Companion companion2 = Result.Companion;
        }
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
}
