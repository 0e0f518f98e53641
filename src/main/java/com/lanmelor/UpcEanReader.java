package com.lanmelor;

import com.google.zxing.oned.OneDReader;

import com.google.zxing.common.BitArray;

import com.google.zxing.ResultPointCallback;

import com.google.zxing.ResultPoint;

import com.google.zxing.Result;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultMetadataType;

import java.util.Arrays;
import java.util.Map;

/**
 * <p>Encapsulates functionality and implementation that is common to UPC and EAN families
 * of one-dimensional barcodes.</p>
 */
public abstract class UpcEanReader extends OneDReader {

  /**
   * A candidate run is accepted when its total variance stays under AVG_VARIANCE. The best
   * per-pattern result must also be below INDIVIDUAL_VARIANCE.
   */
  public static final float AVG_VARIANCE = 0.7f;
  public static final float INDIVIDUAL_VARIANCE = 0.48f;

  /**
   * Start/end guard pattern.
   */
  public static final int[] START_END_PATTERN = {1, 1, 1};

  /**
   * Pattern marking the middle of a UPC/EAN pattern, separating the two halves.
   */
  public static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};

  /**
   * "Odd", or "L" patterns used to encode UPC/EAN digits.
   */
  public static final int[][] L_PATTERNS = {{3, 2, 1, 1}, // 0
          {2, 2, 2, 1}, // 1
          {2, 1, 2, 2}, // 2
          {1, 4, 1, 1}, // 3
          {1, 1, 3, 2}, // 4
          {1, 2, 3, 1}, // 5
          {1, 1, 1, 4}, // 6
          {1, 3, 1, 2}, // 7
          {1, 2, 1, 3}, // 8
          {3, 1, 1, 2}  // 9
  };

  /**
   * As above but also including the "even", or "G" patterns used to encode UPC/EAN digits.
   */
  public static final int[][] L_AND_G_PATTERNS;

  static {
    // Entries 0-9 are the L patterns. Entry 10+d holds the G pattern for digit d, which is L
    // pattern d reversed. For example, 0 maps {3,2,1,1} to {1,1,2,3}.
    L_AND_G_PATTERNS = new int[20][];
    System.arraycopy(L_PATTERNS, 0, L_AND_G_PATTERNS, 0, 10);
    for (int i = 10; i < 20; i++) {
      int[] widths = L_PATTERNS[i - 10];
      int[] reversedWidths = new int[widths.length];
      for (int j = 0; j < widths.length; j++) {
        reversedWidths[j] = widths[widths.length - j - 1];
      }
      L_AND_G_PATTERNS[i] = reversedWidths;
    }
  }

  public final StringBuilder resultBuilder;
  public final FallbackBarcodeReader extensionReader;
  public final CountryCodeFinder eanManSupport;

  public UpcEanReader() {
    resultBuilder = new StringBuilder(20);
    extensionReader = new FallbackBarcodeReader();
    eanManSupport = new CountryCodeFinder();
  }

  /**
   * Repeats until it finds a start guard with white space of at least the guard's own width in
   * front of it. When quietStart would be negative, "more" stays true and the search resumes after
   * that guard. Example: guard [10,13] needs columns 7 to 9 to be white.
   */
  public static int[] findStartGuard(BitArray row) throws NotFoundException {
    boolean more = true;
    int[] nextStart = null;
    int[] startGuardPattern = new int[START_END_PATTERN.length];
    int offset = 0;
    while (more) {
      Arrays.fill(startGuardPattern, 0, START_END_PATTERN.length, 0);
      nextStart=findGuardPatternCounts(row, offset, false, START_END_PATTERN, startGuardPattern);
      offset = nextStart[1];
      // Make sure there is a quiet zone at least as big as the start pattern before the barcode.
      // If this check would run off the left edge of the image, do not accept this barcode,
      // as it is very likely to be a false positive.
      int quietStart = nextStart[0] - (nextStart[1] - nextStart[0]);
      if (quietStart >= 0) {
        more = !row.isRange(quietStart, nextStart[0], false);
      }
    }
    return nextStart;
  }

  public static int[] findGuardPattern(BitArray row,
                                        int rowOffset,
                                        boolean whiteFirst,
                                        int[] pattern)
          throws NotFoundException {
    return findGuardPatternCounts(row, rowOffset, whiteFirst, pattern, new int[pattern.length]);
  }

  /**
   * Slides a window of run lengths along the row. Returns {start, end} of the first match, where
   * end is the first column past the pattern. On a mismatch it drops the first bar/space pair so
   * the colours stay aligned, then shifts patternStart by those two widths. Throws
   * NotFoundException when the end of the row is reached.
   */
  public static int[] findGuardPatternCounts(BitArray row,
                                        int rowOffset,
                                        boolean whiteFirst,
                                        int[] pattern,
                                        int[] counters)
          throws NotFoundException {
    int patternLength = pattern.length;
    int width = row.getSize();
    int x = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
    int counterPosition = 0;
    int patternStart = x;
    for (; x < width; x++) {
      // XOR with whiteFirst makes "pixel matches the colour currently being counted" work for both
      // starting colours.
      if (row.get(x) ^ whiteFirst) {
        counters[counterPosition]++;
      } else {
        if (counterPosition == patternLength - 1) {
          if (patternMatchVariance(counters, pattern, AVG_VARIANCE) < INDIVIDUAL_VARIANCE) {
            return new int[]{patternStart, x};
          }
          patternStart += counters[0] + counters[1];
          int existCharset =patternLength - 2;
          System.arraycopy(counters, 2, counters, 0, existCharset);
          counters[existCharset] = 0;
          counters[patternLength - 1] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        whiteFirst = !whiteFirst;
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

  /**
   * Reads the run lengths at rowOffset into counters and returns the index of the
   * best matching entry of patterns.
   */
  public static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns) throws NotFoundException {
    OneDReader.recordPattern(row, rowOffset, counters);
    float bestVariance = INDIVIDUAL_VARIANCE;
    int bestMatch = -1;
    int max = patterns.length;
    for (int i = 0; i < max; i++) {
      int[] pattern = patterns[i];
      float variance = patternMatchVariance(counters, pattern, AVG_VARIANCE);
      if (variance < bestVariance) {
        bestVariance = variance;
        bestMatch = i;
      }
    }
    if (bestMatch >= 0) {
      return bestMatch;
    } else {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  public abstract BarcodeFormat getBarcodeFormat();

  public abstract int decodeMiddle(BitArray row,
                                      int[] startRange,
                                      StringBuilder resultString) throws NotFoundException;

  @Override
  public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
          throws NotFoundException, ChecksumException, FormatException {
    return decodeEan(rowNumber, row, findStartGuard(row), hints);
  }

  /**
   * <p>Like {@link #decodeRow(int, BitArray, Map)}, but
   * allows caller to inform method about where the UPC/EAN start pattern is
   * found.</p>
   *
   * @param rowNumber row index into the image
   * @param row encoding of the row of the barcode image
   * @param startGuardRange start/end column where the opening start pattern was found
   * @param hints optional hints that influence decoding
   * @return {@link Result} encapsulating the result of decoding a barcode in the row
   * @throws NotFoundException if no potential barcode is found
   * @throws ChecksumException if a potential barcode is found but does not pass its checksum
   * @throws FormatException if a potential barcode is found but format is invalid
   */
  public Result decodeEan(int rowNumber,
                                                     BitArray row,
                                                     int[] startGuardRange,
                                                     Map<DecodeHintType, ?> hints)
          throws NotFoundException, ChecksumException, FormatException {

    // Without hints, or without a callback in the hints, the result-point reporting steps are
    // skipped.
    ResultPointCallback resultPointCallback = hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);

    if (resultPointCallback != null) {
      resultPointCallback.foundPossibleResultPoint(new ResultPoint((float) (startGuardRange[0] + startGuardRange[1]) / 2.0f, (float) rowNumber));
    }

    // The reused builder must be cleared, or text from the previous decode on this instance would
    // be prefixed.
    resultBuilder.setLength(0);
    int endStart = decodeMiddle(row, startGuardRange, resultBuilder);

    if (resultPointCallback != null) {
      resultPointCallback.foundPossibleResultPoint(new ResultPoint((float) endStart, (float) rowNumber));
    }

    int[] endRange = findRightGuard(row, endStart);
    if (resultPointCallback != null) {
      resultPointCallback.foundPossibleResultPoint(new ResultPoint((float) (endRange[0] + endRange[1]) / 2.0f, (float) rowNumber));
    }

    // Make sure there is a quiet zone at least as big as the end pattern after the barcode. The
    // spec might want more whitespace, but in practice this is the maximum we can count on.
    int end = endRange[1];
    int quietEnd = end + (endRange[1] - endRange[0]);
    // A right quiet zone that would run past the row is rejected, not clipped.
    if (quietEnd >= row.getSize() || !row.isRange(end, quietEnd, false)) {
      throw NotFoundException.getNotFoundInstance();
    }

    String resultString = resultBuilder.toString();
    // UPC/EAN should never be less than 8 chars anyway
    if (resultString.length() < 8) {
      throw FormatException.getFormatInstance();
    }
    if (!verifyChecksum(resultString)) {
      throw ChecksumException.getChecksumInstance();
    }

    float left = (float) (startGuardRange[1] + startGuardRange[0]) / 2.0f;
    float right = (float) (endRange[1] + endRange[0]) / 2.0f;
    BarcodeFormat format = getBarcodeFormat();
    Result decodeRowResult = new Result(resultString,
            null, // no natural byte representation for these barcodes
            new ResultPoint[]{new ResultPoint(left, (float) rowNumber),
                    new ResultPoint(right, (float) rowNumber)}, format);

    // The add-on extension is optional. Any ReaderException leaves extensionLength at 0 and the
    // main result stands.
    int extensionLength = 0;
    try {
      Result extensionResult = extensionReader.decode(rowNumber, row, endRange[1]);
      decodeRowResult.putMetadata(ResultMetadataType.UPC_EAN_EXTENSION, extensionResult.getText());
      decodeRowResult.putAllMetadata(extensionResult.getResultMetadata());
      decodeRowResult.addResultPoints(extensionResult.getResultPoints());
      extensionLength = extensionResult.getText().length();
    } catch (ReaderException re) {
      // continue
    }

    int[] allowedEANExtensions =
            hints == null ? null : (int[]) hints.get(DecodeHintType.ALLOWED_EAN_EXTENSIONS);
    // When the hint is present, the extension length must be listed in it. A barcode without an
    // extension is only accepted if 0 is listed.
    if (allowedEANExtensions != null) {
      boolean valid = false;
      for (int length : allowedEANExtensions) {
        if (extensionLength == length) {
          valid = true;
          break;
        }
      }
      if (!valid) {
        throw NotFoundException.getNotFoundInstance();
      }
    }

    // The country lookup only runs for the 12/13-digit formats.
    if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.UPC_A) {
      String countryID = eanManSupport.find(resultString);
      if (countryID != null) {
        decodeRowResult.putMetadata(ResultMetadataType.POSSIBLE_COUNTRY, countryID);
      }
    }

    return decodeRowResult;
  }

  public int[] findRightGuard(BitArray row, int rowOffset) throws NotFoundException {
    return findGuardPattern(row, rowOffset, false, START_END_PATTERN);
  }

  /**
   * The check digit is last. Digits at odd distances from the end are weighted 3 and the rest 1,
   * and the total must be a multiple of 10. Example: "96385074" gives (7+5+8+9)*3 + (4+0+3+6) =
   * 100, so it is valid. An empty string returns false, and a non-digit throws FormatException.
   */
  public static boolean checkChecksum(CharSequence s) throws FormatException {
    int length = s.length();
    if (length == 0) {
      return false;
    }
    int sum = 0;
    for (int i = length - 2; i >= 0; i -= 2) {
      int digit = s.charAt(i) - '0';
      if (digit < 0 || digit > 9) {
        throw FormatException.getFormatInstance();
      }
      sum += digit;
    }
    sum *= 3;
    for (int i = length - 1; i >= 0; i -= 2) {
      int digit = s.charAt(i) - '0';
      if (digit < 0 || digit > 9) {
        throw FormatException.getFormatInstance();
      }
      sum += digit;
    }
    return sum % 10 == 0;
  }

  public boolean verifyChecksum(String s) throws FormatException {
    return checkChecksum(s);
  }
}
