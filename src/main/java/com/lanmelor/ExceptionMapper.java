package com.lanmelor;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

/**
 * Supplies conversion functions per exception type. Results are never null.
 */
public abstract class ExceptionMapper {

    /**
     * Returns the rule which converts exceptions of type {@code exceptionClass}.
     */
    @NotNull
    public abstract Function1<Throwable, Throwable> mapperFor(@NotNull Class<? extends Throwable> exceptionClass);
}
