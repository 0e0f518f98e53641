/*
 * Writes a run of raw bytes from text as a binary-shift block: a 5-bit code 31, a length field,
 * then each byte from startIndex to startIndex+count-1 as 8 bits, after the previous ByteSink in
 * the chain.
 */
package com.lanmelor;

import com.google.zxing.common.BitArray;
public final class BinaryShiftToken extends ByteSink {
    public final short startIndex;
    public final short count;

    public BinaryShiftToken(ByteSink previous, int startIndex, int count) {
        super(previous);
        this.startIndex = (short) startIndex;
        this.count = (short) count;
    }

    @Override
    public void write(BitArray bitArray, byte[] text) {
        int i = 0;
        while (true) {
            short shortValue = this.count;
            if (i < shortValue) {
                // A header goes before byte 0, and again before byte 31 when count is 32 to 62.
                // Count 40 writes 31, 31, then 31 bytes, then 31, 9, then 9 bytes.
                if (i == 0 || (i == 31 && shortValue <= 62)) {
                    bitArray.appendBits(31, 5);
                    int byteCount = this.count;
                    if (byteCount > 62) {
                        // Above 62 bytes there is one header, with count - 31 in 16 bits, so count
                        // 100 writes 69.
                        bitArray.appendBits(byteCount - 31, 16);
                    } else if (i == 0) {
                        bitArray.appendBits(Math.min(byteCount, 31), 5);
                    } else {
                        bitArray.appendBits(byteCount - 31, 5);
                    }
                }
                bitArray.appendBits(text[this.startIndex + i], 8);
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Shows the inclusive byte range, so start 5 with count 3 gives <5::7>.
        return "<" + ((int) this.startIndex) + "::" + ((this.startIndex + this.count) - 1) + ">";
    }
}
