package com.lanmelor;

/**
 * A symbol version: its number and how its codewords split into error-correction blocks.
 */
public final class QrVersionTable {

  public final int versionNumber;
  public final ECBlocks ecBlocks;

  public QrVersionTable(int versionNumber, ECBlocks ecBlocks) {
    this.versionNumber = versionNumber;
    this.ecBlocks = ecBlocks;
  }

  public int getVersionNumber() {
    return versionNumber;
  }

  public ECBlocks getECBlocks() {
    return ecBlocks;
  }

  /**
   * The block groups of a version; every block carries the same number of error-correction
   * codewords.
   */
  public static final class ECBlocks {
    public final int ecCodewordsPerBlock;
    public final ECBlockGroup[] ecBlockGroups;

    public ECBlocks(int ecCodewordsPerBlock, ECBlockGroup... ecBlockGroups) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      this.ecBlockGroups = ecBlockGroups;
    }

    public int getECCodewordsPerBlock() {
      return ecCodewordsPerBlock;
    }

    public ECBlockGroup[] getECBlockGroups() {
      return ecBlockGroups;
    }
  }

  /**
   * numBlocks blocks that each hold dataCodewords data codewords.
   */
  public static final class ECBlockGroup {
    public final int numBlocks;
    public final int dataCodewords;

    public ECBlockGroup(int numBlocks, int dataCodewords) {
      this.numBlocks = numBlocks;
      this.dataCodewords = dataCodewords;
    }

    public int getNumBlocks() {
      return numBlocks;
    }

    public int getDataCodewords() {
      return dataCodewords;
    }
  }
}
