package com.lanmelor;

/** The bytes a charset detector reads: the first {@code length} bytes of {@code bytes}. */
public class ByteSource {
    public final byte[] bytes;
    public final int length;

    public ByteSource(byte[] bytes, int length) {
        this.bytes = bytes;
        this.length = length;
    }
}
