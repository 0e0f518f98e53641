/*
 * Decodes one-dimensional barcodes by running several format-specific ZXing readers on a row in
 * turn. The constructor picks readers from the POSSIBLE_FORMATS hint, or uses all eight when the
 * hint is missing or names none of them. decodeRow returns the first success, and reset clears
 * each reader's state.
 */
package com.lanmelor;

import com.google.zxing.oned.MultiFormatUPCEANReader;

import com.google.zxing.oned.rss.expanded.RSSExpandedReader;

import com.google.zxing.oned.rss.RSS14Reader;

import com.google.zxing.oned.Code93Reader;

import com.google.zxing.oned.Code39Reader;

import com.google.zxing.oned.Code128Reader;

import com.google.zxing.oned.OneDReader;

import com.google.zxing.common.BitArray;

import com.google.zxing.Result;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatOneDReader extends OneDReader {

  /**
   * This is fixed at construction. Its order is the order decodeRow tries readers in, so an
   * earlier reader wins when two could match.
   */
  public final OneDReader[] readers;

  public MultiFormatOneDReader(Map<DecodeHintType,?> hints) {
    @SuppressWarnings("unchecked")
    Collection<BarcodeFormat> possibleFormats = hints == null ? null :
        (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
    // The check-digit option counts as set whenever the key is present, whatever its value.
    boolean useCode39CheckDigit = hints != null &&
      hints.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) != null;
    Collection<OneDReader> readers = new ArrayList<>();
    if (possibleFormats != null) {
      // One combined UPC/EAN reader serves all four of these formats, and it is passed the hints.
      if (possibleFormats.contains(BarcodeFormat.EAN_13) ||
          possibleFormats.contains(BarcodeFormat.UPC_A) ||
          possibleFormats.contains(BarcodeFormat.EAN_8) ||
          possibleFormats.contains(BarcodeFormat.UPC_E)) {
        readers.add(new MultiFormatUPCEANReader(hints));
      }
      if (possibleFormats.contains(BarcodeFormat.CODE_39)) {
        readers.add(new Code39Reader(useCode39CheckDigit));
      }
      if (possibleFormats.contains(BarcodeFormat.CODE_93)) {
        readers.add(new Code93Reader());
      }
      if (possibleFormats.contains(BarcodeFormat.CODE_128)) {
        readers.add(new Code128Reader());
      }
      if (possibleFormats.contains(BarcodeFormat.ITF)) {
        readers.add(new ItfCodeReader());
      }
      if (possibleFormats.contains(BarcodeFormat.CODABAR)) {
        readers.add(new CodabarReader());
      }
      if (possibleFormats.contains(BarcodeFormat.RSS_14)) {
        readers.add(new RSS14Reader());
      }
      if (possibleFormats.contains(BarcodeFormat.RSS_EXPANDED)) {
        readers.add(new RSSExpandedReader());
      }
    }
    // An empty list means there was no hint or it listed no one-dimensional format, so every
    // reader is added. In that case Code 39 is built without the check-digit option, and Codabar
    // comes before Code 93, unlike in the hinted order.
    if (readers.isEmpty()) {
      readers.add(new MultiFormatUPCEANReader(hints));
      readers.add(new Code39Reader());
      readers.add(new CodabarReader());
      readers.add(new Code93Reader());
      readers.add(new Code128Reader());
      readers.add(new ItfCodeReader());
      readers.add(new RSS14Reader());
      readers.add(new RSSExpandedReader());
    }
    this.readers = readers.toArray(new OneDReader[readers.size()]);
  }

  @Override
  public void reset() {
    for (OneDReader reader : readers) {
      reader.reset();
    }
  }

  @Override
  public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType,?> hints)
      throws NotFoundException {
    for (OneDReader reader : readers) {
      try {
        // A ReaderException, including checksum and format errors, is caught so the next reader
        // can try. The caller sees NotFoundException only after all readers fail.
        return reader.decodeRow(rowNumber, row, hints);
      } catch (ReaderException re) {
      }
    }
    throw NotFoundException.getNotFoundInstance();
  }

}
