/*
 * Reads one header entry at position index from a random-access source, using the layout's byte
 * order, base and stride.
 */
package com.lanmelor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SourceHeader extends DataSource.Header {
     public SourceHeader(RandomAccessSource source, DataSource.Layout layout, final long index) throws IOException {
        long offsetValue;
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(layout.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry offset is base + index * stride; for example, base 64, stride 56 and index 2 give
        // 176.
        offsetValue = layout.base + (index * layout.stride);
        this.first = source.readWord(buffer, offsetValue);
        // The same 8-byte buffer is reused for each read, at relative offsets 8, 16 and 40.
        this.second = source.readLong(buffer, 8 + offsetValue);
        this.third = source.readLong(buffer, offsetValue + 16);
        this.fourth = source.readLong(buffer, offsetValue + 40);
    }
}
