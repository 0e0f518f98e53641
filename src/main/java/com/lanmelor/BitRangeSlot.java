/*
 * Token in a chain of ByteSink objects that, when written, appends a fixed value of a fixed bit
 * width to a BitArray and ignores the data array.
 */
package com.lanmelor;

import com.google.zxing.common.BitArray;
/**
 * A binary token that writes a fixed number of bits.
 */
public final class BitRangeSlot extends ByteSink {

    public final short startIndex;
    public final short bitLength;

    public BitRangeSlot(ByteSink parent, int startIndex, int bitLength) {
        super(parent);
        // The casts to short truncate ints outside the short range, so callers must pass values
        // that fit.
        this.startIndex = (short) startIndex;
        this.bitLength = (short) bitLength;
    }

    @Override
    public void write(BitArray sink, byte[] data) {
        sink.appendBits(startIndex, bitLength);
    }

    @Override
    public String toString() {
        int mask = (1 << bitLength) - 1;
        // A 1 bit set just above the value keeps its leading zeros in the binary string, and
        // substring(1) drops it again: for startIndex 5 and bitLength 3, 5 | 8 is 13, giving
        // "1101" and then <101>.
        int value = (startIndex & mask) | (1 << bitLength) | (1 << bitLength);
        String binary = Integer.toBinaryString(value);
        return "<" + binary.substring(1) + '>';
    }
}
