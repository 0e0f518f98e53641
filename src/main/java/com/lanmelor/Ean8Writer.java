/*
 * Turns an eight-digit string into the 67 on/off modules of an EAN-8 barcode, and rejects any
 * other format before passing the matrix work to ArrayBackedListAdapter. appendPattern returns how
 * many modules it wrote, so pos moves along guard, left digits, middle guard, right digits and end
 * guard.
 */
package com.lanmelor;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

public final class Ean8Writer extends ArrayBackedListAdapter {

  /**
   * 3 + 4×7 + 5 + 4×7 + 3 = 67 modules: two edge guards, eight digits of 7 modules each, and the
   * middle guard.
   */
  public static final int ENCODED_WIDTH = 67;

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width,
                          int height,
                          Map<EncodeHintType,?> hints) {
    if (format != BarcodeFormat.EAN_8) {
      throw new IllegalArgumentException("Can only encode EAN_8, but got " + format);
    }
    return super.encode(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encode(String contents) {
    int length = contents.length();
    if (length != 8) {
      throw new IllegalArgumentException(
          "Requested contents should be 8 digits long, but got " + length);
    }

    boolean[] result = new boolean[ENCODED_WIDTH];
    int pos = 0;

    pos += appendPattern(result, pos, UpcEanReader.START_END_PATTERN, true);

    for (int i = 0; i <= 3; i++) {
      int digit = Integer.parseInt(contents.substring(i, i + 1));
      pos += appendPattern(result, pos, UpcEanReader.L_PATTERNS[digit], false);
    }

    pos += appendPattern(result, pos, UpcEanReader.MIDDLE_PATTERN, false);

    for (int i = 4; i <= 7; i++) {
      int digit = Integer.parseInt(contents.substring(i, i + 1));
      // These are the same L patterns as the left half, but they start on true, so their colours
      // are inverted.
      pos += appendPattern(result, pos, UpcEanReader.L_PATTERNS[digit], true);
    }
    appendPattern(result, pos, UpcEanReader.START_END_PATTERN, true);

    return result;
  }

}
