package com.lanmelor;

/**
 * Holds a native memory address and its length.
 */
public final class NativeBuffer {
    /**
     * Both fields are mutable and neither is checked.
     */
    public long address;
    public int length;

    public NativeBuffer(final long address, final int length) {
        this.address = address;
        this.length = length;
    }
}
