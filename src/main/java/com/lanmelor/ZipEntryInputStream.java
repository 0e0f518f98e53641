package com.lanmelor;

import java.io.IOException;
import java.io.InputStream;

/** The data of one zip entry, read with a reader of the archive's pool; close gives the reader back. */
public class ZipEntryInputStream extends InputStream {
    public final ZipDirectory archive;
    public final ResettableInputStream reader;
    public ZipInflater inflater;

    public ZipEntryInputStream(ZipDirectory archive, ZipEntryHeader entry) throws IOException {
        this.archive = archive;
        this.reader = archive.acquireReader();
        reader.seek(entry.offset);
        this.inflater = ZipInflater.create(reader, entry);
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        int n;
        while ((n = read(one, 0, 1)) == 0) {
        }
        return n < 0 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return inflater == null ? -1 : inflater.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (inflater != null) {
            ZipInflater.close(inflater);
            inflater = null;
            archive.releaseReader(reader);
        }
    }
}
