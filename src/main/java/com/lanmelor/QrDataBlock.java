package com.lanmelor;

/**
 * One block: its data codewords followed by its error correction codewords.
 */
public final class QrDataBlock {

  public final int numDataCodewords;
  public final byte[] codewords;

  public QrDataBlock(int numDataCodewords, byte[] codewords) {
    this.numDataCodewords = numDataCodewords;
    this.codewords = codewords;
  }

  /**
   * Raw input interleaves the blocks: codeword i of every block in turn, then codeword i+1.
   */
  public static QrDataBlock[] deinterleave(byte[] rawCodewords, QrVersionTable version) {
    QrVersionTable.ECBlocks ecBlocks = version.getECBlocks();

    // Figure out the number and size of data blocks used by this version
    int totalDataBlocks = 0;
    for (QrVersionTable.ECBlockGroup blockGroup : ecBlocks.getECBlockGroups()) {
      totalDataBlocks += blockGroup.getNumBlocks();
    }

    // Now establish DataBlocks of the appropriate size and number of data codewords
    QrDataBlock[] dataBlocksTable = new QrDataBlock[totalDataBlocks];
    // After this loop numResultBlocks equals totalDataBlocks.
    int numResultBlocks = 0;
    for (QrVersionTable.ECBlockGroup blockGroup : ecBlocks.getECBlockGroups()) {
      for (int i = 0; i < blockGroup.getNumBlocks(); i++) {
        int numDataCodewords = blockGroup.getDataCodewords();
        int numBlockCodewords = ecBlocks.getECCodewordsPerBlock() + numDataCodewords;
        dataBlocksTable[numResultBlocks++] =
            new QrDataBlock(numDataCodewords, new byte[numBlockCodewords]);
      }
    }

    // First fill out every data codeword except the last one
    int shorterBlocksNumDataCodewords = dataBlocksTable[0].codewords.length - ecBlocks.getECCodewordsPerBlock();
    int lastDataCodewordIndex = shorterBlocksNumDataCodewords - 1;
    int rawCodewordsOffset = 0;
    for (int i = 0; i < lastDataCodewordIndex; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        dataBlocksTable[j].codewords[i] = rawCodewords[rawCodewordsOffset++];
      }
    }

    // Fill out the last data codeword; version 24 has it only in the first 8 blocks
    boolean specialVersion = version.getVersionNumber() == 24;
    // In version 24 only blocks 0 to 7 get a codeword at lastDataCodewordIndex, so the other
    // blocks hold one fewer data codeword.
    int numLongerBlocks = specialVersion ? 8 : numResultBlocks;
    for (int j = 0; j < numLongerBlocks; j++) {
      dataBlocksTable[j].codewords[lastDataCodewordIndex] =
          rawCodewords[rawCodewordsOffset++];
    }

    // Now add in error correction blocks
    int max = dataBlocksTable[0].codewords.length;
    for (int i = shorterBlocksNumDataCodewords; i < max; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        // In version 24 the pass starts at block 8 and wraps, so with 10 blocks the order is 8, 9,
        // 0, ..., 7. Blocks past 7 write one index lower to close their data gap.
        int jOffset = specialVersion ? (j + 8) % numResultBlocks : j;
        int iOffset = specialVersion && jOffset > 7 ? i - 1 : i;
        dataBlocksTable[jOffset].codewords[iOffset] = rawCodewords[rawCodewordsOffset++];
      }
    }

    // Leftover raw bytes mean the input does not fit this version's layout. Input that is too
    // short fails earlier with ArrayIndexOutOfBoundsException.
    if (rawCodewordsOffset != rawCodewords.length) {
      throw new IllegalArgumentException();
    }

    return dataBlocksTable;
  }

  public int getNumDataCodewords() {
    return numDataCodewords;
  }

  public byte[] getCodewords() {
    return codewords;
  }
}
