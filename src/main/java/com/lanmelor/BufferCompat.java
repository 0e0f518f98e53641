/*
 * Static helpers that call position, limit, clear and flip through the Buffer base type, so they
 * bind to Buffer's methods.
 */
package com.lanmelor;

import java.nio.Buffer;

@Internal
@MarkerAnnotation2
public final class BufferCompat {

    public static void setPosition(Buffer buffer, int position) {
        buffer.position(position);
    }

    public static void setLimit(Buffer buffer, int limit) {
        buffer.limit(limit);
    }

    public static void clear(Buffer buffer) {
        buffer.clear();
    }

    public static void flip(Buffer buffer) {
        buffer.flip();
    }
}
