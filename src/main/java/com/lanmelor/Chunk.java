package com.lanmelor;

import java.io.IOException;

/** One chunk of an animated PNG: its payload is read by the chunk type's subclass. */
public abstract class Chunk {

    /** The chunk type as ByteReader2 reads it (little-endian: the first character in the lowest byte). */
    public static int toFourCc(String fourCc) {
        return (fourCc.charAt(0) & 0xFF) | (fourCc.charAt(1) & 0xFF) << 8
                | (fourCc.charAt(2) & 0xFF) << 16 | (fourCc.charAt(3) & 0xFF) << 24;
    }

    public abstract void readFrom(ByteReader2 reader) throws IOException;
}
