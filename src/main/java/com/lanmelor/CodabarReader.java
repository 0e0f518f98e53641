package com.lanmelor;

import com.google.zxing.oned.OneDReader;

import com.google.zxing.common.BitArray;

import com.google.zxing.ResultPoint;

import com.google.zxing.Result;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;

import java.util.Arrays;
import java.util.Map;

/**
 * Decodes Codabar barcodes.
 */
public final class CodabarReader extends OneDReader {
  /**
   * Index i here and in CHARACTER_ENCODINGS is the same character. decodeRowResult holds these
   * indices until they are translated.
   */
  public static final String ALPHABET_STRING = "0123456789-$:/.+ABCD";
  public static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();

  /**
   * These represent the encodings of characters, as patterns of wide and narrow bars. The 7 least-significant bits of
   * each int correspond to the pattern of wide and narrow, with 1s representing "wide" and 0s representing narrow.
   */
  public static final int[] CHARACTER_ENCODINGS = {
      0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048, // 0-9
      0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E  // -$:/.+ABCD
  };

  // a decoded result (start and stop characters included) must be longer than this
  public static final int MIN_CHARACTER_LENGTH = 3;

  // official start and end patterns
  public static final char[] START_END_CHARS = { 'A', 'B', 'C', 'D' };

  // Keep some instance variables to avoid reallocations
  public final StringBuilder decodeRowResult;
  /**
   * Run widths. counters[0] is a zero-width space, so odd indices are bars and even indices are
   * spaces.
   */
  public int[] counters;
  public int counterLength;

  public static final float AVERAGE_DIVISOR = 2.0f;
  public static final float WIDE_BAR_OFFSET = 1.5f;

  public CodabarReader() {
    decodeRowResult = new StringBuilder(20);
    counters = new int[80];
    counterLength = 0;
  }

  public static boolean contains(char[] array, char key) {
    if (array != null) {
      for (char c : array) {
        if (c == key) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Doubles the array once it fills, so the next write always fits, e.g. 80 to 160 on the 80th
   * counter.
   */
  public final void addCounter(int c) {
    counters[counterLength] = c;
    counterLength++;
    if (counterLength >= counters.length) {
      int[] temp = new int[counterLength * 2];
      System.arraycopy(counters, 0, temp, 0, counterLength);
      counters = temp;
    }
  }

  /**
   * Searches for start pattern, starting from index in counters
   *
   * @return index corresponding to one of START_END_CHARS charset otherwise throws NotFoundException
   */
  public final int findStartPattern() throws NotFoundException {
    // Only odd indices are tried, since each character starts on a bar.
    for (int i = 1; i < counterLength; i += 2) {
      int charOffset = findCharIndex(i);
      if (charOffset != -1 && contains(START_END_CHARS, ALPHABET[charOffset])) {
        // Look for whitespace before start pattern, >= 50% of width of start pattern
        // We make an exception if the whitespace is the first element.
        int patternSize = 0;
        for (int j = i; j < i + 7; j++) {
          patternSize += counters[j];
        }
        // counters[0] is always 0, so a pattern at the row's first bar is exempt from the
        // quiet-zone check.
        if (i == 1 || counters[i-1] >= patternSize / 2) {
          return i;
        }
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  /**
   * Records the lengths of the alternating runs of the row, beginning at the first set bit.
   */
  public final void populateCounters(BitArray row) throws NotFoundException {
    counterLength = 0;
    int i = row.getNextSet(0);
    int end = row.getSize();
    // A row with no set bit has nothing to decode.
    if (i >= end) {
      throw NotFoundException.getNotFoundInstance();
    }
    boolean isWhite = true;
    int count = 0;
    while (i < end) {
      if (row.get(i) ^ isWhite) { // that is, exactly one is true
        count++;
      } else {
        addCounter(count);
        count = 1;
        isWhite = !isWhite;
      }
      i++;
    }
    addCounter(count);
  }

  public final int findCharIndex(int rowOffset) {

    // The element at rowOffset + 7 must also exist, because it is the gap after the character.
    int counterLength = rowOffset + 7;
    // not enough counters left for a full character pattern
    if (counterLength >= this.counterLength) {
      return -1;
    }

    // Bars and spaces get separate thresholds, each midway between the narrowest and widest, e.g.
    // 2 and 6 give 4. Wider than that counts as wide.
    int maxavgE = 0;
    int maxavgO = 0;
    int minavgE = 0x7FFFFFFF;
    int minavgO = 0x7FFFFFFF;

    for (int i = rowOffset; i < counterLength; i += 2) {
      int currentCounter = counters[i];
      if (minavgE > currentCounter) {
        minavgE = currentCounter;
      }
      if (maxavgE < currentCounter) {
        maxavgE = currentCounter;
      }
    }
    int avgE = (minavgE + maxavgE) / 2;

    for (int i = rowOffset + 1; i < counterLength; i += 2) {
      int currentCounter = counters[i];
      if (minavgO > currentCounter) {
        minavgO = currentCounter;
      }
      if (maxavgO < currentCounter) {
        maxavgO = currentCounter;
      }
    }
    int avgO = (minavgO + maxavgO) / 2;

    int pattern = 0;
    // The shift happens before use, so the first element sets 0x40 and the seventh sets 0x01.
    int mask = 0x80;
    for (int i = 0; i < 7; i++) {
      int threshold = ((i & 1) == 0) ? avgE : avgO;
      mask >>= 1;
      if (counters[rowOffset + i] > threshold) {
        pattern |= mask;
      }
    }

    for (int i = 0; i < CHARACTER_ENCODINGS.length; i++) {
      if (CHARACTER_ENCODINGS[i] == pattern) {
        return i;
      }
    }
    return -1;
  }

  /**
   * k = 0 narrow bar, 1 narrow space, 2 wide bar, 3 wide space. Reading the encoding from its low
   * bit matches elements 6 down to 0.
   */
  public void verifyCharacters(int skipStartIndex)
      throws NotFoundException {

    // sum the widths of narrow and wide elements, separately for bars and spaces,
    // then check every element against the range derived from those averages
    int[] sums = {0, 0, 0, 0};
    int[] counts = {0, 0, 0, 0};
    int endTxtIndex = decodeRowResult.length() - 1;
    int startW = skipStartIndex;

    int charCount = 0;
    while (true) {
      int currentCharPos = CHARACTER_ENCODINGS[decodeRowResult.charAt(charCount)];

      for (int jj = 6; jj >= 0; jj--) {
        int k = (jj & 1) + ((currentCharPos & 1) << 1);
        sums[k] += counters[jj + startW];
        counts[k]++;
        currentCharPos >>= 1;
      }
      if (charCount >= endTxtIndex) {
        break;
      }
      // Each character spans 7 elements plus one separating space.
      startW += 8;
      charCount++;
    }

    float[] upperBounds = new float[4];
    float[] lowerBounds = new float[4];
    // Narrow widths fall between 0 and the midpoint of the narrow and wide averages. Wide widths
    // fall between that midpoint and about twice the wide average. E.g. narrow average 2 and wide
    // sum 30 over 5 give a narrow range of 0 to 4 and a wide range of 4 to 12.3.
    for (int i = 0; i < 2; i++) {
      lowerBounds[i] = 0.0f;
      int wide = i + 2;
      float narrowAverage = (float) sums[i] / counts[i];
      int wideSum = sums[wide];
      int wideCount = counts[wide];
      upperBounds[i] = lowerBounds[wide] = (narrowAverage + (float) wideSum / wideCount) / 2.0f;
      upperBounds[wide] = (wideSum * 2.0f + 1.5f) / wideCount;
    }

    startW = skipStartIndex;
    charCount = 0;
    while (true) {
      int currentCharPos = CHARACTER_ENCODINGS[decodeRowResult.charAt(charCount)];

      for (int i = 6; i >= 0; i--) {
        int k = (i & 1) + ((currentCharPos & 1) << 1);
        float curr = counters[i + startW];
        if (curr < lowerBounds[k] || curr > upperBounds[k]) {
          throw NotFoundException.getNotFoundInstance();
        }
        currentCharPos >>= 1;
      }
      if (charCount >= endTxtIndex) {
        return;
      }
      startW += 8;
      charCount++;
    }
  }

  @Override
  public Result decodeRow(int rowNumber,
                               BitArray row,
                               Map<DecodeHintType,?> hints) throws NotFoundException {

    // Clears widths left over from the previous row.
    Arrays.fill(counters, 0);
    populateCounters(row);

    int startOffset = findStartPattern();
    int endOffset = startOffset;

    decodeRowResult.setLength(0);
    do {
      int charOffset = findCharIndex(endOffset);
      if (charOffset == -1) {
        throw NotFoundException.getNotFoundInstance();
      } else {
        // Stores the alphabet index as a char. It is translated after verification.
        decodeRowResult.append((char) charOffset);
      }
      endOffset += 8;

      // Codabar allows to end the string in all possible start chars, because
      // they are considered as start chars as well.
      if (decodeRowResult.length() > 1 && contains(START_END_CHARS, ALPHABET[charOffset])) {
        break;
      }
    } while (endOffset < counterLength);


    // Look for whitespace after pattern:
    int lastPatternSize = 0;
    // endOffset has already moved 8 past the last character, so this sums its 7 elements. The
    // element at endOffset - 1 is its trailing space.
    for (int i = -8; i < -1; i++) {
      lastPatternSize += counters[endOffset + i];
    }

    // We need to see whitespace equal to 50% of the last pattern size,
    // otherwise this is probably a false positive. The exception is if we are
    // at the end of the row. (I.e. the barcode barely fits.)
    if (endOffset < counterLength && counters[endOffset - 1] < lastPatternSize / 2) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Runs before translation, because it indexes CHARACTER_ENCODINGS by the stored indices.
    verifyCharacters(startOffset);

    // Translate character to codabar alphabet
    for (int i = 0; i < decodeRowResult.length(); i++) {
      decodeRowResult.setCharAt(i, ALPHABET[decodeRowResult.charAt(i)]);
    }

    // ensure the string starts and ends with an official start/end character
    char startchar = decodeRowResult.charAt(0);
    if (!contains(START_END_CHARS, startchar)) {
      throw NotFoundException.getNotFoundInstance();
    }

    char endchar = decodeRowResult.charAt(decodeRowResult.length() - 1);
    if (!contains(START_END_CHARS, endchar)) {
      throw NotFoundException.getNotFoundInstance();
    }

    // At least four characters are required, counting start and stop.
    if (decodeRowResult.length() <= MIN_CHARACTER_LENGTH) {
      // Almost surely a false positive (start + stop + at least 2 characters are required)
      throw NotFoundException.getNotFoundInstance();
    }

    // remove start and stop characters unless the caller asked to keep them
    if (hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
      decodeRowResult.deleteCharAt(decodeRowResult.length() - 1);
      decodeRowResult.deleteCharAt(0);
    }

    // Counters begin at the row's first set bit, so the leading white margin is added first.
    int runningCount = row.getNextSet(0);
    for (int i = 0; i < startOffset; i++) {
      runningCount += counters[i];
    }
    float left = runningCount;
    // Stops before endOffset - 1, so the trailing space is excluded from right.
    for (int i = startOffset; i < endOffset - 1; i++) {
      runningCount += counters[i];
    }
    float right = runningCount;

    String resultString = decodeRowResult.toString();
    ResultPoint[] resultPoints = {
        new ResultPoint(left, rowNumber),
        new ResultPoint(right, rowNumber)
    };
    BarcodeFormat format = BarcodeFormat.CODABAR;
    return new Result(resultString, null, resultPoints, format);
  }
}
