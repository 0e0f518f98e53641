/*
 * GZIP-compresses every write while counting uncompressed bytes. Only when state is 1, it also
 * feeds those uncompressed bytes into an MD5 digest created on the first such write. Nothing here
 * changes state, so digesting depends on other code setting it to 1.
 */
package com.lanmelor;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

public class DigestGZIPOutputStream extends GZIPOutputStream {
    public static final boolean DEBUG = AppFlags.DEBUG;
    public StringBuilder debugLog;
    public MessageDigest md5Digest = null;
    public int state = 0;
    public int totalBytes = 0;

    public DigestGZIPOutputStream(OutputStream out) throws IOException {
        super(out);
    }

    @Override
    public synchronized void write(byte[] b, int offset, int length) throws IOException {
        super.write(b, offset, length);
        // Counts the caller's full uncompressed length, including any leading ':' that is later
        // skipped from the digest.
        this.totalBytes += length;
        if (this.state == 1) {
            // A leading ':' before the first digested chunk is not hashed.
            if (b[offset] == 58 && this.md5Digest == null) {
                offset++;
                length--;
            }
            // The digest is created and reset only once. If MD5 is unavailable it stays null, so
            // each later digesting write retries creation and then returns without hashing.
            if (this.md5Digest == null) {
                if (this.md5Digest == null) {
                    try {
                        this.md5Digest = MessageDigest.getInstance("MD5");
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
                if (this.md5Digest != null) {
                    this.md5Digest.reset();
                }
            }
            if (this.md5Digest != null) {
                this.md5Digest.update(b, offset, length);
                if (DEBUG) {
                    this.debugLog.append(new String(b, offset, length));
                }
            } else {
                return;
            }
        }
    }
}
