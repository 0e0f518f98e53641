/*
 * Routes coroutine failures to a handler found in the coroutine context. createHandler wraps a
 * Kotlin function as a CoroutineExceptionHandler element, and handleCoroutineException looks that
 * element up by its key and calls it. When there is no handler, or the handler throws, the
 * exception goes to CoroutineExceptionHandlerKt.handleCoroutineException, and a handler failure is
 * first combined with the original through addSuppressedException.
 */
package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineExceptionUtils {
    @NotNull
    public static final CoroutineExceptionHandler createHandler(@NotNull final Function2<? super CoroutineContext, ? super Throwable, Unit> handler) {
        // Registering under the standard handler key lets
        // context.get(CoroutineExceptionHandler.Key) in handleCoroutineException find this
        // element.
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;

        final class CoroutineExceptionHandlerImpl extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public CoroutineExceptionHandlerImpl(Function2<? super CoroutineContext, ? super Throwable, Unit> function, CoroutineExceptionHandler.Key contextKey) {
                super(contextKey);
            }

            @Override
            public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
                // Passes the context and exception unchanged to the function given to
                // createHandler.
                handler.invoke(context, exception);
            }
        }
        return new CoroutineExceptionHandlerImpl(handler, key);
    }

    // Wraps a failure of the handler and keeps the original exception as suppressed
    @NotNull
    public static final Throwable addSuppressedException(@NotNull Throwable originalException, @NotNull Throwable handlerException) {
        // If the handler rethrew the very same exception there is nothing new to report, so no
        // wrapper is made.
        if (originalException == handlerException) {
            return originalException;
        } else {
            final RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
            ExceptionsKt.addSuppressed(wrapped, originalException);
            return wrapped;
        }
    }

    @InternalApi
    public static final void handleCoroutineException(@NotNull final CoroutineContext context, @NotNull final Throwable exception) {
        try {
            final CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, exception);
                // Once a handler runs without throwing, the fallback below is skipped.
                return;
            }
        } catch (Throwable handlerException) {
            // A throwing handler does not lose the original error, because the wrapper carries it
            // as suppressed.
            CoroutineExceptionHandlerKt.handleCoroutineException(context, addSuppressedException(exception, handlerException));
            return;
        }

        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
