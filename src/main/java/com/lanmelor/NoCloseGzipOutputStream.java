/*
 * Wraps a stream in GZIP compression but turns close and finish into no-ops, so only finishStream
 * and closeStream reach GZIPOutputStream's own finish and close.
 */
package com.lanmelor;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class NoCloseGzipOutputStream extends GZIPOutputStream {
    public NoCloseGzipOutputStream(OutputStream stream) throws IOException {
        super(stream);
    }

    @Override
    public void close() {
        // do nothing.
    }

    public void closeStream() throws IOException {
        super.close();

    }

    @Override
    public void finish() {
        // NOT calling super.finish
    }

    public void finishStream() throws IOException {
        super.finish();
    }

}
