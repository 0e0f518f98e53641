package com.lanmelor;

import java.io.IOException;

/** Reads one zip entry's data: a byte or into an array (a null array skips), -1 at the end. */
public abstract class ByteInput {
    public abstract int read() throws IOException;

    public abstract int read(byte[] arr, int offset, int len) throws IOException;

    public abstract int available() throws IOException;
}
