/*
 * Wraps a ByteSink so each write, flush and close runs between asyncTimeout.enter() and exit(). An
 * IOException from the delegate is rethrown as whatever exit(e) returns. Writes are split into
 * chunks of about 64 KiB, and each chunk gets its own enter/exit window rather than one window for
 * the whole byteCount.
 */
package com.lanmelor;

import okio.Buffer;

import java.io.IOException;

public class TimeoutSink implements ByteSink {
    public final AsyncTimeout asyncTimeout;
    public final ByteSink sink;

    public TimeoutSink(AsyncTimeout asyncTimeout, ByteSink sink) {
        this.asyncTimeout = asyncTimeout;
        this.sink = sink;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Checks byteCount against source.size with offset 0 before any segment is walked.
        BufferUtil.checkOffsetAndCount(source.size, 0L, byteCount);
        while (true) {
            long chunkRemaining = byteCount;
            if (chunkRemaining > 0) {
                long toWrite = 0L;
                BufferSegment head = source.head;
                // 逐段累计写入大小
                while (toWrite < 65536L) {
                    toWrite += (long) (head.limit - head.pos);
                    if (toWrite < byteCount) {
                        head = head.next;
                    } else {
                        toWrite = byteCount;
                        break;
                    }
                }

                asyncTimeout.enter();
                // Set only after the delegate write succeeds, so the finally call passes true just
                // for a written chunk and false when an IOException was caught.
                boolean throwOnTimeout = false;
                try {
                    sink.write(source, toWrite);
                    // byteCount shrinks by each chunk, and the outer loop returns once it reaches
                    // 0.
                    byteCount -= toWrite;
                    throwOnTimeout = true;
                } catch (IOException e) {
                    throw asyncTimeout.exit(e);
                } finally {
                    asyncTimeout.exit(throwOnTimeout);
                }

            } else {
                return;
            }
        }
    }

    @Override
    public void flush() throws IOException {
        asyncTimeout.enter();

        boolean throwOnTimeout = false;
        try {
            sink.flush();
            throwOnTimeout = true;
        } catch (IOException e) {
            throw asyncTimeout.exit(e);
        } finally {
            asyncTimeout.exit(throwOnTimeout);
        }
    }

    @Override
    public void close() throws IOException {
        asyncTimeout.enter();

        boolean throwOnTimeout = false;
        try {
            sink.close();
            throwOnTimeout = true;
        } catch (IOException e) {
            throw asyncTimeout.exit(e);
        } finally {
            asyncTimeout.exit(throwOnTimeout);
        }
    }

    @Override
    public TimeoutBase timeout() {
        return asyncTimeout;
    }

    @Override
    public String toString() {
        return "AsyncTimeout.sink(" + sink + ")";
    }
}
