/*
 * Abstract byte destination: subclasses supply openStream, and every other method builds on it.
 * write and copyFrom each open a new stream, push all their bytes, flush, and close it through a
 * Guava Closer, so the stream is closed even when writing throws. asCharSink2 returns a character
 * view whose writers encode text with the given charset over a fresh openStream call.
 */
package com.lanmelor;

import com.google.common.annotations.Beta;
import com.google.common.base.Preconditions;
import com.google.common.io.ByteStreams;
import com.google.common.io.Closer;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

@Beta
@ThreadSafeAnnotation
@NonNullAnnotation
public abstract class ByteSink2 {

    public CharSink asCharSink2(Charset charset) {
        return new AsCharSink(charset);
    }

    public abstract OutputStream openStream() throws IOException;

    /**
     * An already-buffered stream is returned as is, so buffers are not stacked.
     */
    public OutputStream openBufferedStream() throws IOException {
        OutputStream out = openStream();
        return out instanceof BufferedOutputStream ? (BufferedOutputStream) out : new BufferedOutputStream(out);
    }

    public void write(byte[] bytes) throws IOException {
        Preconditions.checkNotNull(bytes);
        Closer closer = Closer.create();
        try {
            OutputStream out = closer.register(openStream());
            out.write(bytes);
            out.flush();
        } catch (Throwable e) {
            // rethrow records the first failure, so an exception thrown by close in the finally
            // block is suppressed instead of replacing it.
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
    }

    @RetainedMarker
    public long copyFrom(InputStream input) throws IOException {
        Preconditions.checkNotNull(input);
        Closer closer = Closer.create();
        try {
            OutputStream out = closer.register(openStream());
            // Copies until the input reports end of stream and returns the byte count; the input
            // is left open for the caller.
            long copy = ByteStreams.copy(input, out);
            out.flush();
            return copy;
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
    }

    public final class AsCharSink extends CharSink {
        public final Charset charset;

        public AsCharSink(Charset charset) {
            this.charset = Preconditions.checkNotNull(charset);
        }

        @Override
        public Writer openWriter() throws IOException {
            return new OutputStreamWriter(ByteSink2.this.openStream(), this.charset);
        }

        @Override
        public String toString() {
            return ByteSink2.this.toString() + ".asCharSink(" + this.charset + ")";
        }
    }
}
