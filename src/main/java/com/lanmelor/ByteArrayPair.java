/*
 * Holds two byte arrays in final fields; the constructor stores the given arrays directly, so the
 * caller and this pair share them.
 */
package com.lanmelor;

public final class ByteArrayPair {
    public final byte[] first;

    public final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() {
        return first;
    }

    public byte[] getSecond() {
        return second;
    }
}
