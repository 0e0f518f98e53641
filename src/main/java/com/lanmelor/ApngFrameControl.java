/*
 * Parses an fcTL chunk body, reading big-endian fields from the reader in declaration order: five
 * ints, two shorts, then the dispose and blend bytes.
 */
package com.lanmelor;

import java.io.IOException;

public class ApngFrameControl extends ApngChunk {
    public static final int TYPE_FCTL = fourCcToInt("fcTL");

    public int sequenceNumber;
    public int width;
    public int height;
    public int xOffsetValue;

    public int yOffset;
    public short xOffset;
    public short delayDen;
    public byte disposeOp;
    public byte blendOp;

    /**
     * Each read advances the reader, so the order of these assignments decides which bytes land in
     * which field.
     */
    @Override
    public void read(ByteReader2 reader) throws IOException {
        this.sequenceNumber = reader.readIntBigEndian();
        this.width = reader.readIntBigEndian();
        this.height = reader.readIntBigEndian();
        this.xOffsetValue = reader.readIntBigEndian();
        this.yOffset = reader.readIntBigEndian();
        this.xOffset = reader.readShortBigEndian();
        this.delayDen = reader.readShortBigEndian();
        this.disposeOp = reader.readByte();
        this.blendOp = reader.readByte();
    }
}
