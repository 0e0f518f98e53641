/*
 * Reads bytes from a connection's stream through a 1 KB buffer and counts the absolute position.
 * It also reads little-endian integers and fixed-length strings. seek moves forward by skipping.
 * It moves backward with rewind, which reopens the stream from the connection and skips from 0 to
 * the target. bufferPos and bufferRemaining mark the unread part of buffer, and position counts
 * every byte handed out or skipped.
 */
package com.lanmelor;

import java.io.IOException;
import java.io.InputStream;

import bookread.zip.io.error.ReadException;

/**
 * 可重置的输入流，支持从指定位置开始读取数据
 */
public final class ResettableInputStream extends InputStream {
    public int bufferRemaining;
    public int bufferPos;
    /**
     * 当前读取位置
     */
    public int position;
    /**
     * 当前输入流
     */
    public InputStream stream;
    public final ConnectionSource connection;
    public final byte[] buffer = new byte[1024];


    /**
     * 将当前读取位置重置到指定偏移处
     */
    public void seek(final int pos) throws IOException {
        // Example: at position 100, seek(40) rewinds 60 bytes and seek(150) skips 50; seek(100)
        // rewinds 0, which returns at once.
        if (position < pos) {
            skip(pos - position);
        } else {
            rewind(position - pos);
        }
    }

    public ResettableInputStream(final ConnectionSource cs) throws IOException {
        this.connection = cs;
        this.stream = connection.openInputStream();
        this.bufferRemaining = 0;
        this.bufferPos = 0;
    }

    /**
     * 读取4字节整数（低字节在前）
     */
    public int readInt() throws IOException {
        int byte0 = read();
        int byte1 = read();
        int byte2 = read();
        int byte3 = read();

        // Only the last byte is checked: an end of stream before the fourth byte shows up as a
        // negative byte3.
        if (byte3 < 0) {
            throw new ReadException(LogUtil.newBuilder("unexpected end of file at position ")
                    .append(position).toString());
        }

        // Example: bytes 0x01 0x02 0x03 0x04 give 0x04030201.
        return (byte3 << 24) + (byte2 << 16) + (byte1 << 8) + byte0;
    }

    @Override
    public int available() throws IOException {
        // Adds the bytes still held in buffer to what the underlying stream reports.
        return stream.available() + bufferRemaining;
    }

    @Override
    public void close() throws IOException {
        stream.close();
        bufferRemaining = 0;
    }

    /**
     * 读取2字节整数（低字节在前）
     */
    public int readShort() throws IOException {
        int byte0 = read();
        int byte1 = read();

        if (byte1 < 0) {
            throw new ReadException(LogUtil.newBuilder("unexpected end of file at position ")
                    .append(position).toString());
        }

        // Example: bytes 0x34 0x12 give 0x1234.
        return (byte1 << 8) + byte0;
    }

    @Override
    public int read() throws IOException {
        // position is increased before the end check, so each read at end of stream still adds 1.
        ++position;
        if (bufferRemaining <= 0) {
            bufferPos = 0;
            // A refill overwrites buffer from index 0, and a result of 0 or -1 is treated as end
            // of stream.
            bufferRemaining = stream.read(buffer);
            if (bufferRemaining <= 0) {
                return -1;
            }
        }
        --bufferRemaining;
        // Masking turns the signed byte into 0..255, so -1 is returned only at end of stream.
        return buffer[bufferPos++] & 0xff;

    }

    /**
     * 回退指定字节数：重新打开输入流并跳到目标位置
     */
    public void rewind(final int numBytes) throws IOException {
        // A count of zero or less does nothing.
        if (numBytes <= 0) {
            return;
        }
        stream.close();
        stream = connection.urlConnection.getInputStream();
        bufferRemaining = bufferPos = 0;
        // Example: at position 500, rewind(100) reopens the stream, sets position to 0 and skips
        // 400.
        int pos = position - numBytes;
        position = 0;
        skip(pos);
    }

    @Override
    public long skip(long n) throws IOException {
        // When the count fits in the buffer, only the counters move and the stream is not called.
        if (n <= bufferRemaining) {
            bufferRemaining -= n;
            bufferPos += n;
            position += n;
        } else {
            // Example: with 300 bytes buffered, skip(1000) drops them and asks the stream to skip
            // 700; any shortfall is read into buffer and thrown away.
            long skip = n - bufferRemaining;
            bufferRemaining = 0;
            final long count = stream.skip(skip);
            skip -= count;
            // Overwriting buffer here loses nothing because bufferRemaining is already 0; the loop
            // stops early at end of stream.
            while (skip > 0) {
                final int value = stream.read(buffer, 0, Math.min((int) skip, buffer.length));
                if (value <= 0) {
                    break;
                }
                skip -= value;
            }
            // 返回实际跳过的字节数
            n -= skip;
            position += n;
        }
        return n;
    }

    /**
     * 读取指定长度的字符串
     */
    public String readString(final int length) throws IOException {
        // Each byte becomes one char in 0..255, with no multi-byte decoding.
        final char[] charArr = new char[length];
        for (int i = 0; i < length; i++) {
            final int value = read();
            if (value < 0) {
                throw new ReadException(LogUtil.newBuilder("unexpected end of file at position ")
                        .append(position).toString());
            }
            charArr[i]
                    = (char) value;
        }
        return new String(charArr);
    }

    @Override
    public int read(final byte[] array, int offset, int length) throws IOException {
        int count = 0;
        // Buffered bytes are served first, then the rest is read straight from the stream into
        // array without refilling buffer.
        if (length < bufferRemaining) {
            count = length;
        } else {
            count = bufferRemaining;
        }

        if (count > 0) {
            System.arraycopy(buffer, bufferPos, array, offset, count);
            length -= count;
            bufferRemaining -= count;
            bufferPos += count;
            offset += count;
        }

        if (length > 0) {
            final int n = stream.read(array, offset, length);
            if (n >= 0) {
                count += n;
            }
        }

        position += count;
        // Returns -1 when nothing was copied or read, which includes a request with length 0.
        return count <= 0 ? -1 : count;
    }
}
