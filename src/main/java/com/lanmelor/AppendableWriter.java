/*
 * Adapts any Appendable to the Writer API. Each write and append method first calls checkNotClosed
 * and then forwards the characters to the wrapped target; a char-array slice is turned into a new
 * String, and an (offset, length) pair becomes a (start, end) pair. close sets the flag and closes
 * the target if it is Closeable. flush forwards only to a Flushable target. Once closed, every
 * write, append and flush throws IOException.
 */
package com.lanmelor;

import com.google.common.base.Preconditions;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

import javax.annotation.CheckForNull;

@NonNullAnnotation
@ThreadSafeAnnotation
@MarkerAnnotation2
public class AppendableWriter extends Writer {
    public final Appendable appendable;

    /**
     * Set only by close and never cleared, so a closed writer cannot be reopened.
     */
    public boolean closed;

    public AppendableWriter(Appendable appendable) {
        this.appendable = Preconditions.checkNotNull(appendable);
    }

    @Override
    public void close() throws IOException {
        // close does not check the flag, so a second close closes a Closeable target again. The
        // flag is set first, so the writer counts as closed even if the target's close throws.
        closed = true;

        if (appendable instanceof Closeable) {
            ((Closeable) appendable).close();
        }
    }

    @Override
    public void flush() throws IOException {
        checkNotClosed();

        if (appendable instanceof Flushable) {
            ((Flushable) appendable).flush();
        }
    }

    public final void checkNotClosed() throws IOException {
        if (closed) {
            throw new IOException("Cannot write to a closed writer.");
        }
    }

    @Override
    public void write(char[] chars, int off, int len) throws IOException {
        checkNotClosed();
        appendable.append(
                new String(chars, off, len));
    }

    @Override
    public void write(int c) throws IOException {
        checkNotClosed();
        appendable.append((char) c);
    }

    @Override
    public Writer append(char c) throws IOException {
        checkNotClosed();
        appendable.append(c);
        return this;
    }

    @Override
    public void write(String str) throws IOException {
        // A null str fails here with NullPointerException before the closed check, while
        // append(CharSequence) passes a null on to the appendable.
        Preconditions.checkNotNull(str);
        checkNotClosed();
        appendable.append(str);
    }

    @Override
    public Writer append(@CheckForNull CharSequence charSeq) throws IOException {
        checkNotClosed();
        appendable.append(charSeq);
        return this;
    }

    @Override
    public Writer append(@CheckForNull CharSequence charSeq, int start, int end) throws IOException {
        checkNotClosed();
        appendable.append(charSeq, start, end);
        return this;
    }

    @Override
    public void write(String str, int off, int len) throws IOException {
        Preconditions.checkNotNull(str);
        checkNotClosed();
        // Appendable takes an end index, not a length: off 2 and len 3 become append(str, 2, 5).
        appendable.append(str, off, off + len);
    }
}
