/*
 * Static wrappers that invoke position, limit, mark, reset, clear and flip through the
 * java.nio.Buffer static type, so each compiled call binds to Buffer's own method rather than to a
 * subclass override with a narrower return type.
 */
package com.lanmelor;

import java.nio.Buffer;

/**
 * Static helpers that call these methods on the {@link Buffer} type itself.
 */
@NonNullAnnotation
@ThreadSafeAnnotation
@MarkerAnnotation2
public final class BufferUtils {

    public static void setPosition(Buffer buffer, int position) {
        buffer.position(position);
    }

    public static void reset(Buffer buffer) {
        buffer.reset();
    }

    public static void mark(Buffer buffer) {
        buffer.mark();
    }

    public static void setLimit(Buffer buffer, int newLimit) {
        buffer.limit(newLimit);
    }

    public static void clear(Buffer buffer) {
        buffer.clear();
    }

    public static void flip(Buffer buffer) {
        buffer.flip();
    }
}
