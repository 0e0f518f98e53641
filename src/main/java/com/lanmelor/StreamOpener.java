/*
 * Contract for opening an input stream from a URL and a caller-supplied target, with failures
 * raised as IOException.
 */
package com.lanmelor;

import java.io.IOException;
import java.io.InputStream;

public interface StreamOpener {
    InputStream openStream(String url, Object target) throws IOException;
}
