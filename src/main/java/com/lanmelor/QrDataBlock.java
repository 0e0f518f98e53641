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

    // All blocks have the same amount of data, except that the last n (where n may be 0)
    // have 1 more data codeword. Figure out where these start.
    int shorterBlocksTotalCodewords = dataBlocksTable[0].codewords.length;
    int longerBlocksStartAt = numResultBlocks;
    while (longerBlocksStartAt > 0
        && dataBlocksTable[longerBlocksStartAt - 1].codewords.length != shorterBlocksTotalCodewords) {
      longerBlocksStartAt--;
    }

    // First fill out every data codeword that all blocks have
    int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.getECCodewordsPerBlock();
    int rawCodewordsOffset = 0;
    for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        dataBlocksTable[j].codewords[i] = rawCodewords[rawCodewordsOffset++];
      }
    }

    // Fill out the extra data codeword of the longer blocks
    for (int j = longerBlocksStartAt; j < numResultBlocks; j++) {
      dataBlocksTable[j].codewords[shorterBlocksNumDataCodewords] =
          rawCodewords[rawCodewordsOffset++];
    }

    // Now add in error correction blocks
    int max = dataBlocksTable[0].codewords.length;
    for (int i = shorterBlocksNumDataCodewords; i < max; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        // Longer blocks write one index higher to skip their extra data codeword.
        int iOffset = j < longerBlocksStartAt ? i : i + 1;
        dataBlocksTable[j].codewords[iOffset] = rawCodewords[rawCodewordsOffset++];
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
