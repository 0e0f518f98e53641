/*
 * Reads fixed header fields from a random-access source when constructed. It then opens items,
 * cursors and chunks that share both that source and this header object. Each field is decoded in
 * the byte order chosen by bigEndian, using one 4-byte scratch buffer.
 */
package com.lanmelor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinaryHeaderReader extends DataSource.Base {
    public final RandomAccessSource input;

    public BinaryHeaderReader(boolean bigEndian, RandomAccessSource input) throws IOException {
        this.bigEndian = bigEndian;
        this.input = input;

        ByteBuffer scratch = ByteBuffer.allocate(4);
        // The byte order must be set before any read, because every field below is decoded through
        // this buffer.
        scratch.order(this.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.dataOffset = input.readShort(scratch, 16);
        this.indexOffset = input.readInt(scratch, 28);
        this.indexSize = input.readInt(scratch, 32);
        this.flags = input.readShort(scratch, 42);
        this.chunkCount = input.readShort(scratch, 44);
        this.blockCount = input.readShort(scratch, 46);
        this.blockSize = input.readShort(scratch, 48);
        this.checksum = input.readShort(scratch, 50);
    }

    @Override
    public DataSource.Item openItem(int index) throws IOException {
        // Each returned reader gets the source and this header, so it depends on the fields read
        // in the constructor.
        return new ByteOffsetReader(this.input, this, index);
    }

    @Override
    public DataSource.Cursor openCursor(long offset, int recordSize) throws IOException {
        return new CursorReader(this.input, this, offset, recordSize);
    }

    @Override
    public DataSource.Chunk openChunk(long offset) throws IOException {
        return new ChunkReader(this.input, this, offset);
    }
}
