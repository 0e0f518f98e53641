package core.core.base.core;

import java.io.Closeable;

/**
 * Closing helpers for streams whose close errors do not matter.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing to do: the data was already read or written
        }
    }
}
