/*
 * Closes a possibly null Closeable, swallowing any Throwable that close throws.
 */
package com.lanmelor;

import java.io.Closeable;

public class IoUtils2 {
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final Throwable e) {

            }
        }
    }
}
