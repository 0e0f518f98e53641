package com.lanmelor;

import java.io.IOException;

public class AnimationControlChunk extends Chunk {
    /**
     * Four-character type code for the acTL chunk.
     */
    public static final int ACTL_FOURCC = Chunk.toFourCc("acTL");
    public int loopCount;
    public int frameCount;

    // The acTL payload holds the frame count first, then the loop count.
    @Override
    public void readFrom(ByteReader2 reader) throws IOException {
        frameCount = reader.readIntBigEndian();
        // Both counts are read as big-endian ints.
        loopCount = reader.readIntBigEndian();
    }
}
