/*
 * Finds every QR code in one image and decodes each one on its own. MultiDetector locates
 * candidate symbols in the black matrix, the inherited decoder turns each into text plus metadata,
 * and symbols that fail to decode are skipped. Results carrying a structured-append sequence
 * number are then sorted by SequenceComparator and fused into one Result whose text, raw bytes and
 * byte segments are the parts joined in order. Ordinary results pass through unchanged. The two
 * shared empty arrays cover the no-result case and the point-less merged result.
 */
package com.lanmelor;

import com.google.zxing.multi.qrcode.detector.MultiDetector;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import com.google.zxing.common.DetectorResult;

import com.google.zxing.Result;

import com.google.zxing.multi.MultipleBarcodeReader;

import com.google.zxing.common.DecoderResult;

import com.google.zxing.ResultPoint;

import com.google.zxing.BinaryBitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultMetadataType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode multiple QR Codes in an image.
 *
 * @see QrCodeReader
 */
public final class QrDecoder extends QrCodeReader implements MultipleBarcodeReader {

  /**
   * Shared zero-length array returned when nothing decodes, so that case allocates nothing.
   */
  public static final Result[] EMPTY_RESULTS = new Result[0];
  /**
   * Used for the merged structured-append result, which has no single location in the image.
   */
  public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

  /**
   * @throws NotFoundException if an QR Code cannot be found
   */
  @Override
  public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    // Null hints means no decode hints are passed on.
    return decodeMultiple(image, null);
  }

  /**
   * @throws NotFoundException if an QR Code cannot be found
   */
  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException {

    List<Result> results = new ArrayList<>();
    // A NotFoundException from detection propagates to the caller; only per-symbol decode failures
    // are swallowed below.
    DetectorResult[] detectorResults = new MultiDetector(image.getBlackMatrix()).detectMulti(hints);
    for (DetectorResult detectorResult : detectorResults) {
      // Each symbol is decoded inside its own try, so a ReaderException drops only that symbol and
      // the rest still decode.
      try {
        DecoderResult decoderResult = getDecoder().decode(detectorResult.getBits(), hints);
        ResultPoint[] points = detectorResult.getPoints();
        // For a symbol read in mirror image, the metadata reorders the corner points in place to
        // match the true orientation.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
          ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }
        Result result = new Result(decoderResult.getText(),
            decoderResult.getRawBytes(),
            points,
            BarcodeFormat.QR_CODE);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
          result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
          result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // Sequence number and parity are stored so mergeStructuredAppend can recognise and order
        // the parts of a split message.
        if (decoderResult.hasStructuredAppend()) {
          result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
              decoderResult.getStructuredAppendSequenceNumber());
          result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
              decoderResult.getStructuredAppendParity());
        }
        results.add(result);
      } catch (ReaderException re) {
        // ignore and continue 
      }
    }
    // When every symbol failed to decode, the empty array is returned instead of throwing.
    if (results.isEmpty()) {
      return EMPTY_RESULTS;
    } else {
      results = mergeStructuredAppend(results);
      return results.toArray(new Result[results.size()]);
    }
  }

  /**
   * Returns the list as is when no result has a sequence number. Otherwise the unsequenced results
   * keep their relative order and one merged result is appended last. Parity is not consulted, so
   * every sequenced result joins the single merge. Example: for inputs P (plain), B (sequence 1)
   * and A (sequence 0), the output is [P, merged], and the merged text is A's text followed by
   * B's.
   */
  public static List<Result> mergeStructuredAppend(List<Result> results) {
    boolean hasSA = false;
    // first, check, if there is at least on SA result in the list
    for (Result result : results) {
      if (result.getResultMetadata().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
        hasSA = true;
        break;
      }
    }
    if (!hasSA) {
      return results;
    }
    // it is, second, split the lists and built a new result list
    List<Result> newResults = new ArrayList<>();
    List<Result> saResults = new ArrayList<>();
    for (Result result : results) {
      if (result.getResultMetadata().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
        saResults.add(result);
      } else {
        newResults.add(result);
      }
    }
    // Now, order the result
    Collections.sort(saResults, new SequenceComparator());
    StringBuilder concatedText = new StringBuilder();
    int rawBytesLen = 0;
    int byteSegmentLength = 0;
    // This first pass only sizes the output arrays, summing raw-byte and byte-segment lengths over
    // all parts.
    for (Result saResult : saResults) {
      concatedText.append(saResult.getText());
      rawBytesLen += saResult.getRawBytes().length;
      if (saResult.getResultMetadata().containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
        // BYTE_SEGMENTS holds the List<byte[]> stored by decodeMultiple, hence the unchecked cast
        // to Iterable.
        for (byte[] segment :
             (Iterable<byte[]>)saResult.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS)) {
          byteSegmentLength += segment.length;
        }
      }
    }
    byte[] newRawBytes = new byte[rawBytesLen];
    byte[] newByteSegment = new byte[byteSegmentLength];
    int newRawBytesIndex = 0;
    int byteSegmentIndex = 0;
    // The second pass copies each part at a running offset. For example, parts of 10 and 7 raw
    // bytes land at offsets 0 and 10 of a 17-byte array.
    for (Result saResult : saResults) {
      System.arraycopy(saResult.getRawBytes(), 0, newRawBytes, newRawBytesIndex, saResult.getRawBytes().length);
      newRawBytesIndex += saResult.getRawBytes().length;
      if (saResult.getResultMetadata().containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
        for (byte[] segment :
             (Iterable<byte[]>)saResult.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS)) {
          System.arraycopy(segment, 0, newByteSegment, byteSegmentIndex, segment.length);
          byteSegmentIndex += segment.length;
        }
      }
    }
    // The merged result carries no corner points, no error-correction level and no
    // structured-append metadata.
    Result newResult = new Result(concatedText.toString(), newRawBytes, EMPTY_POINTS, BarcodeFormat.QR_CODE);
    // All segments are joined into one array, so the list has exactly one element. It is left out
    // when the total segment length is zero.
    if (byteSegmentLength > 0) {
      List<byte[]> byteSegmentList = new ArrayList<>();
      byteSegmentList.add(newByteSegment);
      newResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegmentList);
    }
    newResults.add(newResult);
    return newResults;
  }

  /**
   * Orders results by ascending structured-append sequence number. Both results must carry that
   * metadata, because unboxing a missing value throws NullPointerException.
   */
  public static final class SequenceComparator implements Comparator<Result>, Serializable {
    @Override
    public int compare(Result a, Result b) {
      int aNumber = (Integer)a.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
      int bNumber = (Integer)b.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
      if (aNumber < bNumber) {
        return -1;
      } else if (aNumber > bNumber) {
        return 1;
      }
      return 0;
    }
  }

}
