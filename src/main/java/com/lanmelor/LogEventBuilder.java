package com.lanmelor;

import org.slf4j.Marker;

import java.util.function.Supplier;

/**
 * Builds one log event step by step, then logs it; each with-step returns the builder to go on
 * with.
 */
public interface LogEventBuilder {
    LogEventBuilder withTag(String tag);

    LogEventBuilder withMessage(Supplier<String> messageSupplier);

    LogEventBuilder withKeyValue(String key, Object value);

    LogEventBuilder withValue(Object value);

    LogEventBuilder withLazyKeyValue(String key, Supplier<Object> value);

    LogEventBuilder withSupplier(Supplier<?> object);

    LogEventBuilder withThrowable(Throwable t);

    LogEventBuilder withMarker(Marker marker);

    void log();

    void log(String message);

    void logArgs(String format, Object... args);

    void logWithArg(String format, Object arg);

    void logWithTwoArgs(String format, Object arg1, Object arg2);

    void logLazy(Supplier<String> objectSupplier);
}
