package com.lanmelor;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineExceptionUtils {
    @NonNull2
    public static final CoroutineExceptionHandler createHandler(@NonNull2 final Function2<? super CoroutineContext, ? super Throwable, Unit> handler) {
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;

        final class CoroutineExceptionHandlerImpl extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public CoroutineExceptionHandlerImpl(Function2<? super CoroutineContext, ? super Throwable, Unit> function, CoroutineExceptionHandler.Key contextKey) {
                super(contextKey);
            }

            @Override
            public void handleException(@NonNull2 CoroutineContext context, @NonNull2 Throwable exception) {
                handler.invoke(context, exception);
            }
        }
        return new CoroutineExceptionHandlerImpl(handler, key);
    }

    // Wraps a failure of the handler and keeps the original exception as suppressed
    @NonNull2
    public static final Throwable addSuppressedException(@NonNull2 Throwable originalException, @NonNull2 Throwable handlerException) {
        if (originalException == handlerException) {
            return originalException;
        } else {
            final RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
            ExceptionsKt.addSuppressed(wrapped, originalException);
            return wrapped;
        }
    }

    @InternalApi
    public static final void handleCoroutineException(@NonNull2 final CoroutineContext context, @NonNull2 final Throwable exception) {
        try {
            final CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable handlerException) {
            CoroutineExceptionHandlerKt.handleCoroutineException(context, addSuppressedException(exception, handlerException));
            return;
        }

        CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
