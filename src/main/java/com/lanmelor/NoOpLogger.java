/*
 * A LogEventBuilder that discards everything. Every builder method returns a builder without
 * storing its argument, and every log method is empty, so chained logging calls cost almost
 * nothing. Supplier arguments are never invoked, so lazy messages and values are never computed.
 * The static INSTANCE serves as the shared builder. Because the class keeps no state, one instance
 * can be reused by any caller or thread.
 */
package com.lanmelor;

import java.util.function.Supplier;

import org.slf4j.Marker;

public class NoOpLogger implements LogEventBuilder {

    /**
     * There is no private constructor, so other instances can be made. On those, withTag and
     * withMessage return the instance itself, while the other builder methods return this
     * singleton.
     */
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    public static LogEventBuilder getInstance() {
        return INSTANCE;
    }

    @Override
    public LogEventBuilder withTag(final String tag) {
        return this;
    }

    @Override
    public LogEventBuilder withMessage(final Supplier<String> messageSupplier) {
        return this;
    }

    @Override
    public LogEventBuilder withKeyValue(final String key, final Object value) {
        return getInstance();
    }

    @Override
    public LogEventBuilder withValue(final Object value) {
        return getInstance();
    }

    @Override
    public LogEventBuilder withLazyKeyValue(final String key, final Supplier<Object> value) {
        return getInstance();
    }

    @Override
    public LogEventBuilder withSupplier(final Supplier<?> object) {
        return getInstance();
    }

    @Override
    public LogEventBuilder withThrowable(final Throwable t) {
        return getInstance();
    }

    @Override
    public LogEventBuilder withMarker(final Marker marker) {
        return getInstance();
    }

    /**
     * The builder's contents are dropped here, and nothing is written anywhere.
     */
    @Override
    public void log() {
        // No operation
    }

    @Override
    public void log(final String message) {
        // No operation
    }

    @Override
    public void logArgs(final String format, final Object... args) {
        // No operation
    }

    @Override
    public void logWithArg(final String format, final Object arg) {
        // No operation
    }

    @Override
    public void logWithTwoArgs(final String format, final Object arg1, final Object arg2) {
        // No operation
    }

    @Override
    public void logLazy(final Supplier<String> objectSupplier) {
        // No operation
    }

}
