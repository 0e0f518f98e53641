package com.lanmelor;

import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;

import bookread.zip.io.error.ReadException;

/** Reads one entry's data from the archive: stored data as it is, deflated data inflated. */
public final class ZipInflater {
    public final ResettableInputStream reader;
    public final Inflater inflater;
    public final byte[] input = new byte[2048];
    public int storedLeft;

    public ZipInflater(ResettableInputStream reader, ZipEntryHeader entry) {
        this.reader = reader;
        this.inflater = entry.method == ZipEntry.STORED ? null : new Inflater(true);
        this.storedLeft = entry.compressedSize;
    }

    public static ZipInflater create(ResettableInputStream reader, ZipEntryHeader entry) throws IOException {
        if (entry.method != ZipEntry.STORED && entry.method != ZipEntry.DEFLATED) {
            throw new ReadException("Unsupported method of compression " + entry.method);
        }
        return new ZipInflater(reader, entry);
    }

    /** A null buffer skips the bytes; -1 at the end of the entry. */
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (inflater == null) {
            if (storedLeft <= 0) {
                return -1;
            }
            int n = Math.min(length, storedLeft);
            n = buffer == null ? (int) reader.skip(n) : reader.read(buffer, offset, n);
            storedLeft -= Math.max(n, 0);
            return n;
        }
        if (buffer == null) {
            buffer = new byte[length];
            offset = 0;
        }
        try {
            int n;
            while ((n = inflater.inflate(buffer, offset, length)) == 0) {
                if (inflater.finished() || inflater.needsDictionary()) {
                    return -1;
                }
                int read = reader.read(input, 0, input.length);
                if (read <= 0) {
                    return -1;
                }
                inflater.setInput(input, 0, read);
            }
            return n;
        } catch (DataFormatException e) {
            throw new ReadException(String.valueOf(e.getMessage()));
        }
    }

    /** Leaves the reader just past the entry's data (input read ahead is given back). */
    public static void close(ZipInflater zipInflater) throws IOException {
        Inflater inflater = zipInflater.inflater;
        if (inflater != null) {
            int unused = inflater.getRemaining();
            inflater.end();
            ResettableInputStream reader = zipInflater.reader;
            reader.seek(reader.position - unused);
        }
    }
}
