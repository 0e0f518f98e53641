/*
 * Encodes UPC-A barcodes by turning 11- or 12-digit contents into a 13-digit EAN-13 code with a
 * leading zero. It hands that code to a ZXing EAN13Writer. The four-argument encode forwards to
 * the five-argument one with null hints.
 */
package com.lanmelor;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

/**
 * This object renders a UPC-A code as a {@link BitMatrix}.
 */
public final class UpcAWriter implements Writer {

  public final EAN13Writer subWriter = new EAN13Writer();

  public static String toEan13Code(String contents) {
    if (contents.length() == 11) {
      // No check digit present
      int sum = 0;
      for (int i = 0; i < 11; i++) {
        // Digits at even indexes weigh 3 and odd ones weigh 1. For 03600029145, the even digits
        // sum to 14 and the odd digits sum to 16, so sum = 42 + 16 = 58.
        sum += (contents.charAt(i) - '0') * ((i % 2 == 0) ? 3 : 1);
      }
      // The largest possible sum is 6*27 + 5*9 = 207, so 1000 - sum stays positive. For sum 58,
      // (1000 - 58) % 10 = 2 gives 036000291452.
      contents += (1000 - sum) % 10;
    } else if (contents.length() != 12) {
      throw new IllegalArgumentException(
          "Requested contents should be 11 or 12 digits long, but got " + contents.length());
    }
    // A leading 0 makes an EAN-13 code whose bars match the UPC-A symbol.
    return '0' + contents;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format,
                           int width, int height, Map<EncodeHintType,?> hints) throws WriterException {
    if (format != BarcodeFormat.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }
    return subWriter.encode(toEan13Code(contents), BarcodeFormat.EAN_13, width, height, hints);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException{
    return encode(contents,format,width,height,null);
  }
}
