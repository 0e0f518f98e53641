package com.lanmelor;

import java.io.IOException;
import java.io.InputStream;

/**
 * A DataSource that reads through another one; readers of a format (ByteReader2) add their own
 * reads on top of it.
 */
public class ByteStreamBase implements DataSource {
    public final DataSource source;

    public ByteStreamBase(DataSource source) {
        this.source = source;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public int readUnsignedByte() throws IOException {
        return source.readUnsignedByte();
    }

    @Override
    public byte readByte() throws IOException {
        return source.readByte();
    }

    @Override
    public int available() {
        return source.available();
    }

    @Override
    public long skipBytes(long n) throws IOException {
        return source.skipBytes(n);
    }

    @Override
    public int readBytes(byte[] buffer, int offset, int count) throws IOException {
        return source.readBytes(buffer, offset, count);
    }

    @Override
    public InputStream openStream() throws IOException {
        return source.openStream();
    }
}
