/*
 * Wraps an output stream and keeps a running count of bytes passed through it, which callers read
 * through getBytesWritten.
 */
package com.lanmelor;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;

@Beta
@NonNullByDefault3
@GwtIncompatible
public final class CountingOutputStream extends FilterOutputStream {
    public long bytesWritten;

    public CountingOutputStream(OutputStream out) {
        super(Preconditions.checkNotNull(out));
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        // Closes the wrapped stream directly instead of going through FilterOutputStream.close.
        this.out.close();
    }

    public long getBytesWritten() {
        return this.bytesWritten;
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public void write(byte[] b, int off, int len) throws IOException {
        this.out.write(b, off, len);
        // The count is added only after the delegate write returns, so a write that throws leaves
        // it unchanged; a bulk write adds len, so writing 10 bytes from offset 4 adds 10.
        this.bytesWritten += len;
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public void write(int b) throws IOException {
        this.out.write(b);
        this.bytesWritten++;
    }
}
