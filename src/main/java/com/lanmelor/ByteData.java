package com.lanmelor;

/** A byte array walked by {@link ByteArrayIterator}. */
public class ByteData {
    public final byte[] bytes;

    public ByteData(byte[] bytes) {
        this.bytes = bytes;
    }
}
