/*
 * Streams bytes through a BaseNCodec, decoding when finalOnClose is true and encoding otherwise.
 * After each write, it copies whatever output the codec reports as ready to the wrapped stream.
 * All codec calls share one state object, cipherParams. close must run finishBlock first, so the
 * last output is produced before the final flush and the close of the wrapped stream.
 */
package com.lanmelor;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class CipherOutputStream extends FilterOutputStream {
    public final BaseNCodec cipher;
    public final byte[] singleByte = new byte[1];
    public final boolean finalOnClose;
    /**
     * The one state object passed to every encode, decode, available and readResults call on this
     * stream.
     */
    public final BaseNCodec.Context2 cipherParams = new BaseNCodec.Context2();

    public CipherOutputStream(OutputStream out, BaseNCodec cipher, boolean finalOnClose) {
        super(out);
        this.cipher = cipher;
        this.finalOnClose = finalOnClose;
    }

    public boolean isDone() {
        return cipher.isStrictDecoding();
    }

    public void close() throws IOException {
        finishBlock();
        flush();
        out.close();
    }

    public void flush() throws IOException {
        flushBuffer(true);
    }

    /**
     * Makes a call with length -1 in the same direction as write does; close runs it before flush,
     * so whatever it produces is written out.
     */
    public void finishBlock() throws IOException {
        if (finalOnClose) {
            cipher.decode(singleByte, 0, -1, cipherParams);
        } else {
            cipher.encode(singleByte, 0, -1, cipherParams);
        }
    }

    /**
     * Drains only as many bytes as available reports. write passes false, so out.flush runs only
     * from flush and close.
     */
    public final void flushBuffer(boolean doFlush) throws IOException {
        final int len = cipher.available(cipherParams);
        if (len > 0) {
            byte[] buffer = new byte[len];
            int res = cipher.readResults(buffer, 0, len, cipherParams);
            if (res > 0) {
                out.write(buffer, 0, res);
            }
        }
        if (doFlush) {
            out.flush();
        }
    }

    public void write(byte[] array, int offset, int len) throws IOException {
        Objects.requireNonNull(array, "array");
        if (offset < 0 || len < 0) {
            throw new IndexOutOfBoundsException();
        }
        // With both values already non-negative, this rejects ranges that run past the end; for
        // example, length 10, offset 8 and len 3 give 11 > 10.
        if (offset > array.length || offset + len > array.length) {
            throw new IndexOutOfBoundsException();
        }
        if (len > 0) {
            if (finalOnClose) {
                cipher.decode(array, offset, len, cipherParams);
            } else {
                cipher.encode(array, offset, len, cipherParams);
            }
            flushBuffer(false);
        }
    }

    /**
     * Uses the same one-byte buffer that finishBlock passes to the codec, then takes the array
     * path.
     */
    public void write(int oneByte) throws IOException {
        singleByte[0] = (byte) oneByte;
        write(singleByte, 0, 1);
    }
}
