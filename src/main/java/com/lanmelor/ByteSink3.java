/*
 * Declares a byte destination that takes writes of an array slice, plus flush, length change,
 * seeking to a position and close.
 */
package com.lanmelor;

import java.io.IOException;

/**
 * A destination to which bytes can be written.
 *
 */
public interface ByteSink3 {
    void write(byte[] b,
                int off,
                int len) throws IOException;

    void flush() throws IOException;

    void setLength(long newLength) throws IOException, IllegalAccessException;

    void seek(long position) throws IOException, IllegalAccessException;

    void close() throws IOException;
}
