/*
 * Base64-decodes an underlying stream and rewrites its leading decoded bytes to the gzip magic
 * number 0x1f 0x8b. Single-byte and bulk reads track that rewrite through the two flags.
 */
package com.lanmelor;

import android.util.Base64InputStream;

import java.io.IOException;
import java.io.InputStream;

public class GzipHeaderInputStream extends Base64InputStream {

    /**
     * Set once the first-byte rewrite is done and shared by both read methods, so a bulk read
     * marks it too.
     */
    public boolean headerFixed = false;
    public boolean secondByteFixed = false;

    public GzipHeaderInputStream(InputStream inputStream, int flags) {
        super(inputStream, flags);
    }

    @Override
    public int read() throws IOException {
        int result = super.read();

        // 首个 'u' 替换为 gzip 魔数的第一个字节
        if (!headerFixed && result == 'u') {
            headerFixed = true;
            return 0x1f;
        }

        // 首个 '{' 替换为 gzip 魔数的第二个字节
        if (!secondByteFixed && result == '{') {
            secondByteFixed = true;
            return 0x8b;
        }

        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Only the first bulk read that returns at least two bytes is rewritten. A shorter first
        // read leaves its bytes as decoded, and -1 at end of stream never qualifies.
        int bytesRead = super.read(buffer, offset, length);

        // 前两个字节改写为 gzip 魔数
        if (!headerFixed && bytesRead >= 2) {
            buffer[offset] = 0x1f;
            buffer[offset + 1] = (byte) 0x8b;
            headerFixed = true;
        }

        return bytesRead;
    }
}
