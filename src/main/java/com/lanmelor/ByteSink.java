/*
 * Chain of sink nodes that write into a zxing BitArray: each node keeps its parent, and subSink
 * and pipe return a new node whose parent is this one.
 */
package com.lanmelor;

import com.google.zxing.common.BitArray;
public abstract class ByteSink {
    /**
     * Root of every chain: no parent, value 0 and zero bits.
     */
    public static final ByteSink EMPTY = new BitRangeSlot(null, 0, 0);
    public final ByteSink parent;

    public abstract void write(BitArray bitArray, byte[] bArr);

    public ByteSink(ByteSink byteSink) {
        this.parent = byteSink;
    }

    public final ByteSink getParent() {
        return this.parent;
    }

    public final ByteSink subSink(int value, int bitCount) {
        return new BitRangeSlot(this, value, bitCount);
    }

    public final ByteSink pipe(int value, int bitCount) {
        return new BinaryShiftToken(this, value, bitCount);
    }
}
