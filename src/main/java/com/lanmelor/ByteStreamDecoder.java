/*
 * Scores a byte source for one character class using a fresh ByteFrequencyCoder built from the
 * given state and transition tables.
 */
package com.lanmelor;

public abstract class ByteStreamDecoder extends CharsetDetector {
    public int decodeWith(ByteSource input, int[] states, byte[] transitionTable, byte charClass) {
        return new ByteFrequencyCoder(states, transitionTable).computeScore(input, charClass);
    }
}
