package com.lanmelor;

import kotlin.jvm.functions.Function1;

/**
 * Supplies conversion functions per exception type. Results are never null.
 */
public abstract class ExceptionMapper {

    /**
     * Returns the rule which converts exceptions of type {@code exceptionClass}.
     */
    @NonNull2
    public abstract Function1<Throwable, Throwable> mapperFor(@NonNull2 Class<? extends Throwable> exceptionClass);
}
