package com.lanmelor;

import kotlin.coroutines.CoroutineContext;

/**
 * Added as a suppressed exception to an uncaught coroutine exception: its message names the
 * coroutine context the exception came from. It carries no stack trace of its own.
 */
public final class CoroutineContextException extends RuntimeException {
    public final transient CoroutineContext context;

    public CoroutineContextException(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public String getLocalizedMessage() {
        return context.toString();
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
