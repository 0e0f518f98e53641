package com.lanmelor;

import java.util.List;
import java.util.ServiceLoader;

import kotlin.ExceptionsKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.SequencesKt;
import org.jetbrains.annotations.NotNull;

public final class CoroutineExceptionHandlerKt {

    /**
     * Loaded once, when the class initializes, through ServiceLoader with this class's own loader.
     */
    @NotNull
    public static final List<ExceptionHandlerService> handlers =
            SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(ExceptionHandlerService.class, ExceptionHandlerService.class.getClassLoader()).iterator()));

    /**
     * Each handler runs in turn. If one throws, its failure is added to the original and sent to
     * the thread's uncaught handler, and the loop continues.
     */
    public static final void handleCoroutineException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        for (ExceptionHandlerService handler : handlers) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable throwable) {
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler()
                        .uncaughtException(currentThread, CoroutineExceptionUtils.addSuppressedException(exception, throwable));
            }
        }
        // After the handlers run, the context is attached as a suppressed exception. A failure
        // there is swallowed, and the exception always reaches the current thread's uncaught
        // handler.
        Thread currentThread = Thread.currentThread();
        try {
            Result.Companion companion = Result.Companion;
            ExceptionsKt.addSuppressed(exception, new CoroutineContextException(context));
            Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable failure) {
            Result.Companion companion2 = Result.Companion;
            Result.constructor_impl(ResultKt.createFailure(failure));
        }
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
}
