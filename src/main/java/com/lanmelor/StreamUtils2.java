package com.lanmelor;

import java.io.Closeable;

/** Closes the streams of a finished request, ignoring the nulls and the errors. */
public class StreamUtils2 {
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            IoUtils2.closeQuietly(closeable);
        }
    }
}
