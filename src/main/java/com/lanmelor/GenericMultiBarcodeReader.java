/*
 * Finds several barcodes in one image by running the wrapped single-code Reader, then running it
 * again on up to four crops beside the found code's bounding box. The recursive decodeMultiple
 * adds to one shared list, and each crop call passes the crop's offset so that translateResult can
 * shift points back to whole-image coordinates. Results are deduplicated by text, and the public
 * entry throws NotFoundException when the list ends empty.
 */
package com.lanmelor;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.multi.MultipleBarcodeReader;

/**
 * <p>This class attempts to decode multiple barcodes from an image. It
 * is a simple iterative approach which basically tries to decode
 * until it finds no more barcodes in the image.
 *
 * <p>After one barcode is found, the areas left, above, right and
 * below the barcode's result points are scanned recursively.</p>
 *
 * <p>Configure it with a wrapped Reader that does the single decoding.</p>
 */
public final class GenericMultiBarcodeReader implements MultipleBarcodeReader {

  /**
   * A strip beside the code is searched only if it is more than 100 pixels wide or tall.
   */
  public static final int MIN_DIMENSION_TO_RECUR = 100;
  /**
   * Depth starts at 0 and a call at depth 5 returns at once, so decoding runs on at most five
   * nested levels.
   */
  public static final int MAX_DEPTH = 4;

  public final Reader delegate;

  public GenericMultiBarcodeReader(Reader delegate) {
    this.delegate = delegate;
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    return decodeMultiple(image, null);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException {
    List<Result> results = new ArrayList<>();
    // The search starts on the whole image with offset 0,0 and depth 0.
    decodeMultiple(image, hints, results, 0, 0, 0);
    if (results.isEmpty()) {
      throw NotFoundException.getNotFoundInstance();
    }
    return results.toArray(new Result[results.size()]);
  }
  
  public final void decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints, List<Result> results,
                              int xOffset, int yOffset, int currentDepth) {
    if (currentDepth > MAX_DEPTH) {
      return;
    }

    Result result;
    try {
      // Any ReaderException, including not-found, ends only this branch; sibling crops are still
      // tried.
      result = delegate.decode(image, hints);
    } catch (ReaderException ignored) {
      return;
    }
    boolean alreadyFound = false;
    // Results are matched by text only, so two codes with equal text are kept once; the crops
    // around a duplicate are still searched.
    for (Result existingResult : results) {
      if (existingResult.getText().equals(result.getText())) {
        alreadyFound = true;
        break;
      }
    }
    if (!alreadyFound) {
      // The stored copy has its points shifted by this crop's offset.
      results.add(translateResult(result, xOffset, yOffset));
    }
    ResultPoint[] resultPoints = result.getResultPoints();
    if (resultPoints == null || resultPoints.length == 0) {
      return;
    }
    int width = image.getWidth();
    int height = image.getHeight();
    // The box starts inverted, with the minimums at the image size and the maximums at 0, so the
    // first non-null point replaces it. If every point is null, the box stays inverted, and a crop
    // may be tried from 0,0 spanning the full width or height.
    float minX = width;
    float minY = height;
    float maxX = 0.0f;
    float maxY = 0.0f;
    for (ResultPoint point : resultPoints) {
      if (point == null) {
        continue;
      }
      float x = point.getX();
      float y = point.getY();
      if (x < minX) {
        minX = x;
      }
      if (y < minY) {
        minY = y;
      }
      if (x > maxX) {
        maxX = x;
      }
      if (y > maxY) {
        maxY = y;
      }
    }

    // Decode left of barcode
    if (minX > MIN_DIMENSION_TO_RECUR) {
      // Example: in a 640x480 image with minX 250, the crop is the 250x480 strip at the left edge,
      // so the offsets stay unchanged.
      decodeMultiple(image.crop(0, 0, (int) minX, height),
                     hints,
                     results,
                     xOffset,
                     yOffset,
                     currentDepth + 1);
    }
    // Decode above barcode
    if (minY > MIN_DIMENSION_TO_RECUR) {
      decodeMultiple(image.crop(0, 0, width, (int) minY),
                     hints,
                     results,
                     xOffset,
                     yOffset,
                     currentDepth + 1);
    }
    // Decode right of barcode
    if (maxX < width - MIN_DIMENSION_TO_RECUR) {
      // Example: with width 640 and maxX 400, 400 < 540, so a 240-pixel-wide strip from x 400 is
      // searched, and its points are later moved right by 400.
      decodeMultiple(image.crop((int) maxX, 0, width - (int) maxX, height),
                     hints,
                     results,
                     xOffset + (int) maxX,
                     yOffset,
                     currentDepth + 1);
    }
    // Decode below barcode
    if (maxY < height - MIN_DIMENSION_TO_RECUR) {
      decodeMultiple(image.crop(0, (int) maxY, width, height - (int) maxY),
                     hints,
                     results,
                     xOffset,
                     yOffset + (int) maxY,
                     currentDepth + 1);
    }
  }

  /**
   * Returns the same object when it has no points. Otherwise it copies each non-null point plus
   * the offset, leaves null slots null, and carries the text, raw bytes, format and metadata into
   * a new Result.
   */
  public static Result translateResult(Result result, int xOffset, int yOffset) {
    ResultPoint[] oldResultPoints = result.getResultPoints();
    if (oldResultPoints == null) {
      return result;
    }
    ResultPoint[] newResultPoints = new ResultPoint[oldResultPoints.length];
    for (int i = 0; i < oldResultPoints.length; i++) {
      ResultPoint oldPoint = oldResultPoints[i];
      if (oldPoint != null) {
        newResultPoints[i] = new ResultPoint(oldPoint.getX() + xOffset, oldPoint.getY() + yOffset);
      }
    }

    Result newResult = new Result(result.getText(),
                                        result.getRawBytes(),
                                        newResultPoints,
                                        result.getBarcodeFormat());
    newResult.putAllMetadata(result.getResultMetadata());
    return newResult;
  }

}
