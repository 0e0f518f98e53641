/*
 * Supplies the UTF-32LE charset name and reads four-byte little-endian ints.
 */
package com.lanmelor;

public class Utf32LeCodec extends UnicodeCodec {

    @Override
    public int readIntLE(byte[] bytes, int offset) {
        // Needs offset+3 in range; {0x41,0,0,0} yields 65.
        return ((bytes[offset + 3] & 0xFF) << 24) |
                ((bytes[offset + 2] & 0xFF) << 16) |
                ((bytes[offset + 1] & 0xFF) << 8) |
                (bytes[offset] & 0xFF);
    }

    @Override
    public String charsetName() {
        return "UTF-32LE";
    }
}
