package com.lanmelor;

import java.io.IOException;

public class LimitedInputStream extends ByteInput {
    public int readCount;
    public final ZipEntryHeader limit;
    public final ResettableInputStream stream;

    public LimitedInputStream(ResettableInputStream stream, ZipEntryHeader limit) {
        this.limit = limit;
        this.stream = stream;
    }

    @Override
    public int read() throws IOException {
        // Once compressedSize reads have been counted, -1 is returned without touching the underlying
        // stream.
        if (readCount < limit.compressedSize) {
            readCount += 1;
            return stream.read();
        } else {
            return -1;
        }
    }

    @Override
    public int available() {
        // Based on the uncompressed size (crc), not compressedSize, so it can differ from what read will still return.
        return limit.crc - readCount;
    }

    @Override
    public int read(byte[] arr, int offset, int len) throws IOException {
        int n;
        for (n = 0; n < len; ++n) {
            int ret = -1;
            if (readCount < limit.compressedSize) {
                readCount += 1;
                ret = stream.read();
            }
            if (ret == -1) {
                break;
            }
            // A null array still consumes and counts bytes, discarding them.
            if (arr != null) {
                arr[offset + n] = (byte) ret;
            }
        }
        // When no byte is read, even for len 0, the result is -1 rather than 0.
        return n > 0 ? n : -1;
    }
}
