/*
 * Decodes the UPC-E barcode format on top of the UpcEanReader base. decodeMiddle reads six digits
 * and records in a 6-bit mask which of them matched the second pattern set.
 * determineNumSysAndCheckDigit then turns that mask into a leading number-system digit and a
 * trailing check digit. Checksums are verified after expandUpcE widens the 8-digit UPC-E value to
 * its 12-digit UPC-A form.
 */
package com.lanmelor;

import com.google.zxing.common.BitArray;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class UpcEReader extends UpcEanReader {

  public static final int[] MIDDLE_END_PATTERN = { 1, 1, 1, 1, 1, 1 };

  /**
   * Row index is the number system and column index the check digit; the mask is searched row by
   * row and the first match wins.
   */
  public static final int[][] NUMSYS_AND_CHECK_DIGIT_PATTERNS = {
    { 0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25 },
    { 0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A }
  };

  /**
   * Reused and cleared by each decodeMiddle call, so one instance should not decode on two threads
   * at once.
   */
  public final int[] decodeMiddleCounters;

  public UpcEReader() {
    decodeMiddleCounters = new int[4];
  }

  @Override
  public int decodeMiddle(BitArray row, int[] startRange, StringBuilder result)
      throws NotFoundException {
    int[] counters = decodeMiddleCounters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startRange[1];

    int lgPatternFound = 0;

    // Stops early if the row runs out, leaving fewer than six digits.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.L_AND_G_PATTERNS);
      result.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      // A match index of 10 or more came from the second pattern set; digit x sets bit 5 - x, so
      // the first digit is the top bit of the mask.
      if (bestMatch >= 10) {
        lgPatternFound |= 1 << (5 - x);
      }
    }

    determineNumSysAndCheckDigit(result, lgPatternFound);

    return rowOffset;
  }

  @Override
  public int[] findRightGuard(BitArray row, int rowOffset) throws NotFoundException {
    return UpcEanReader.findGuardPattern(row, rowOffset, true, MIDDLE_END_PATTERN);
  }

  @Override
  public boolean verifyChecksum(String s) throws FormatException {
    return super.verifyChecksum(expandUpcE(s));
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_E;
  }

  /**
   * Expands a UPC-E value back into its full, equivalent UPC-A code value.
   *
   * @param upce UPC-E code as string of digits
   * @return equivalent UPC-A code as string of digits
   */
  public static String expandUpcE(String upce) {
    char[] chars = new char[6];

    // Expects at least 8 characters: number system, six digits and check digit; characters 1 to 6
    // go into chars.
    upce.getChars(1, 7, chars, 0);
    StringBuilder result = new StringBuilder(12);
    result.append(upce.charAt(0));
    char lastChar = chars[5];
    // The last data digit picks the zero-fill layout; e.g. 01234565 ends in 6, so the default case
    // builds 0, 12345, 0000, 6 and then check digit 5, giving 012345000065.
    switch (lastChar) {
      case '0': case '1': case '2':
        result.append(chars, 0, 2);
        result.append(lastChar);
        result.append("0000");
        result.append(chars, 2, 3);
        break;
      case '3':
        result.append(chars, 0, 3);
        result.append("00000");
        result.append(chars, 3, 2);
        break;
      case '4':
        result.append(chars, 0, 4);
        result.append("00000");
        result.append(chars[4]);
        break;
      default:
        result.append(chars, 0, 5);
        result.append("0000");
        result.append(lastChar);
        break;
    }

      result.append(upce.charAt(7));

    return result.toString();
  }

  /**
   * Based on pattern of odd-even ('L' and 'G') patterns used to encoded the explicitly-encoded
   * digits in a UPC-E code, determine the number system (0 or 1) used, and the check digit.
   */
  public static void determineNumSysAndCheckDigit(StringBuilder resultString, int lgPatternFound)
      throws NotFoundException {
    for (int numSys = 0; numSys <= 1; numSys++) {
      for (int d = 0; d < 10; d++) {
        if (lgPatternFound == NUMSYS_AND_CHECK_DIGIT_PATTERNS[numSys][d]) {
          resultString.insert(0, (char) ('0' + numSys));
          resultString.append((char) ('0' + d));
          return;
        }
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

}
