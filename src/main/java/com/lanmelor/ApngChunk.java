package com.lanmelor;

import java.io.IOException;

/** One chunk of an animated PNG, as ApngFrameControl names the base (see Chunk). */
public abstract class ApngChunk {

    public static int fourCcToInt(String fourCc) {
        return Chunk.toFourCc(fourCc);
    }

    public abstract void read(ByteReader2 reader) throws IOException;
}
