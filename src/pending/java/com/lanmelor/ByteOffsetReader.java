/*
 * Reads one 4-byte value from a fixed-size entry in a random-access source, using the byte order
 * from the header.
 */
package com.lanmelor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteOffsetReader extends DataSource.Base {
   /**
    * Example: offset 64, entrySize 40 and index 2 read from byte 64 + 80 + 28 = 172.
    */
   public ByteOffsetReader(RandomAccessSource source, DataSource.Header header, int index) throws IOException {
      ByteBuffer buffer = ByteBuffer.allocate(4);
      ByteOrder order;
      if (header.bigEndian) {
         order = ByteOrder.BIG_ENDIAN;
      } else {
         order = ByteOrder.LITTLE_ENDIAN;
      }

      // The order must be set before the read so the four bytes decode with the header's
      // endianness.
      buffer.order(order);
      // reads the 4-byte value 28 bytes into the index-th entry
      this.value = source.read(buffer, header.offset + index * header.entrySize + 28L);
   }
}
