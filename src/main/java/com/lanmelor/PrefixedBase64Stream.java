/*
 * Base64 output stream that replaces the first two bytes it is given with 'u' and '{' before
 * encoding. Each replacement is tracked in its own flag, so the single-byte and array write paths
 * share progress.
 */
package com.lanmelor;

import android.util.Base64OutputStream;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 前缀 Base64 输出流
 * 以 'u' 与 '{' 覆盖最先写入的两个字节
 */
public class PrefixedBase64Stream extends Base64OutputStream {

    /** 是否已写入第一个前缀字节 */
    public boolean uPrefixWritten = false;
    /** 是否已写入第二个前缀字节 */
    public boolean bracePrefixWritten = false;

    public PrefixedBase64Stream(OutputStream out, int flags) {
        super(out, flags);
    }

    @Override
    public void write(int b) throws IOException {
        // While a prefix byte is still owed, the caller's byte is discarded, so the first two
        // calls to write(int) emit only the prefix.
        if (!uPrefixWritten) {
            super.write(0x75);
            uPrefixWritten = true;
            return;
        }
        if (!bracePrefixWritten) {
            super.write(0x7B);
            bracePrefixWritten = true;
            return;
        }
        super.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Handles a stream whose 'u' came from an earlier write: the first byte of this chunk
        // becomes '{'.
        if (uPrefixWritten && !bracePrefixWritten && len > 0 && b.length - off > 0) {
            // The byte is overwritten in the caller's own array before the array is passed to the
            // superclass.
            b[off] = (byte) 0x7B;
            bracePrefixWritten = true;
        } else if (!uPrefixWritten && len == 1 && b.length - off > 0) {
            b[off] = (byte) 0x75;
            uPrefixWritten = true;
        } else if (!uPrefixWritten && len > 1 && b.length - off > 1) {
            b[off] = (byte) 0x75;
            uPrefixWritten = true;
            b[off + 1] = (byte) 0x7B;
            bracePrefixWritten = true;
        }
        super.write(b, off, len);
    }

}
