/*
 * Exposes an okio Buffer as an InputStream, and every read consumes bytes from the buffer. Close
 * does nothing, so the buffer stays usable afterwards.
 */
package com.lanmelor;

import okio.Buffer;

import java.io.InputStream;

public class BufferInputStream extends InputStream {
    public final Buffer source;

    public BufferInputStream(Buffer buffer) {
        this.source = buffer;
    }

    @Override
    public int available() {
        // Caps the long size at Integer.MAX_VALUE, so a buffer over 2 GiB cannot overflow the int.
        return (int) Math.min(source.size(), 2147483647L);
    }

    @Override
    public void close() {
    }

    @Override
    public int read() {
        Buffer buffer = source;
        if (buffer.size() > 0) {
            // Masking gives 0..255, so byte 0xFF returns 255 rather than -1, which would mean end
            // of stream.
            return buffer.readByte() & 255;
        }
        return -1;
    }

    @Override
    public String toString() {
        return LogUtil.buildString(new StringBuilder(), source, ".inputStream()");
    }

    @Override
    public int read(byte[] bytes, int cacheState, int macKeySpecLength) {
        return source.read(bytes, cacheState, macKeySpecLength);
    }
}
