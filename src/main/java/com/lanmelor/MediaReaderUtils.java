/*
 * Static pass-through that returns the length reported by the given MediaParser input reader.
 */
package com.lanmelor;

import android.media.MediaParser;

public final class MediaReaderUtils {

    public static long getLength(final MediaParser.InputReader reader) {
        return reader.getLength();
    }
}
