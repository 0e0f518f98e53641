package com.lanmelor;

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
public final class QrDecoder extends QrCodeReader implements MultiBarcodeReader {

  public static final QrResult[] EMPTY_RESULTS = new QrResult[0];
  public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

  /**
   * @throws NotFoundException if an QR Code cannot be found
   */
  @Override
  public QrResult[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    return decodeMultiple(image, null);
  }

  /**
   * @throws NotFoundException if an QR Code cannot be found
   */
  @Override
  public QrResult[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException {

    List<QrResult> results = new ArrayList<>();
    DetectorResult[] detectorResults = new MultiDetector(image.getBlackMatrix()).detectMulti(hints);
    for (DetectorResult detectorResult : detectorResults) {
      try {
        DecoderResult decoderResult = getDecoder().decode(detectorResult.getBits(), hints);
        ResultPoint[] points = detectorResult.getPoints();
        if (decoderResult.getOther() instanceof PointsAware) {
          ((PointsAware) decoderResult.getOther()).addPoints(points);
        }
        QrResult result = new QrResult(decoderResult.getText(),
            decoderResult.getRawBytes(),
            points,
            BarcodeFormat.QR_CODE);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
          result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getEcLevel();
        if (ecLevel != null) {
          result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.isStructuredAppend()) {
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
    if (results.isEmpty()) {
      return EMPTY_RESULTS;
    } else {
      results = mergeStructuredAppend(results);
      return results.toArray(new QrResult[results.size()]);
    }
  }

  public static List<QrResult> mergeStructuredAppend(List<QrResult> results) {
    boolean hasSA = false;
    // first, check, if there is at least on SA result in the list
    for (QrResult result : results) {
      if (result.getResultMetadata().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
        hasSA = true;
        break;
      }
    }
    if (!hasSA) {
      return results;
    }
    // it is, second, split the lists and built a new result list
    List<QrResult> newResults = new ArrayList<>();
    List<QrResult> saResults = new ArrayList<>();
    for (QrResult result : results) {
      newResults.add(result);
      if (result.getResultMetadata().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
        saResults.add(result);
      }
    }
    // Now, order the result
    Collections.sort(saResults, new SequenceComparator());
    StringBuilder concatedText = new StringBuilder();
    int rawBytesLen = 0;
    int byteSegmentLength = 0;
    for (QrResult saResult : saResults) {
      concatedText.append(saResult.getText());
      rawBytesLen += saResult.getRawBytes().length;
      if (saResult.getResultMetadata().containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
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
    for (QrResult saResult : saResults) {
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
    QrResult newResult = new QrResult(concatedText.toString(), newRawBytes, EMPTY_POINTS, BarcodeFormat.QR_CODE);
    if (byteSegmentLength > 0) {
      List<byte[]> byteSegmentList = new ArrayList<>();
      byteSegmentList.add(newByteSegment);
      newResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegmentList);
    }
    newResults.add(newResult);
    return newResults;
  }

  public static final class SequenceComparator implements Comparator<QrResult>, Serializable {
    @Override
    public int compare(QrResult a, QrResult b) {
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
