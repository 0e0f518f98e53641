package com.lanmelor;

import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;

import com.google.zxing.qrcode.decoder.Decoder;

import com.google.zxing.common.DetectorResult;

import com.google.zxing.Result;

import com.google.zxing.common.DecoderResult;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.ResultPoint;

import com.google.zxing.Reader;

import com.google.zxing.BinaryBitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.List;
import java.util.Map;

public class QrCodeReader implements Reader {

    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    public final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a QR code in an image.
     *
     * @return the decoded result
     * @throws NotFoundException     if a QR code cannot be found
     * @throws FormatException if a potential QR code cannot be decoded
     * @throws ChecksumException     if error correction fails
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Null hints always take the detector path.
        return decode(image, null);
    }

    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of PURE_BARCODE matters, not its value. This path assumes an
        // unrotated, unskewed code and reports no result points.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBitMatrix(image.getBlackMatrix());
            decoderResult = decoder.decode(bits, hints);
            points = NO_POINTS;
        } else {
            Detector detector = new Detector(image.getBlackMatrix());
            DetectorResult detectorResult = detector.detect(hints);
            decoderResult = decoder.decode(detectorResult.getBits(), hints);
            points = detectorResult.getPoints();
        }

        // Hand the result points to the decoder's extra data when it accepts them.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
            ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }

        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points,
                BarcodeFormat.QR_CODE);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.hasStructuredAppend()) {
            result.putMetadata(
                    ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                    decoderResult.getStructuredAppendSequenceNumber());
            result.putMetadata(
                    ResultMetadataType.STRUCTURED_APPEND_PARITY,
                    decoderResult.getStructuredAppendParity());
        }

        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Reads a code from a "pure" image -- that is, a monochrome image
     * which contains only an unrotated, unskewed image of a code, with some white border
     * around it.
     */
    private static BitMatrix extractPureBitMatrix(BitMatrix image) throws NotFoundException {

        // Both corners are required; an image with no black pixels yields null and fails as not
        // found.
        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        float moduleSize = calculateModuleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];

        if (left >= right || top >= bottom) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (bottom - top != right - left) {
            // Special case, where bottom-right module wasn't black so we found something else in the last row
            // Assume it's a square, so use height as the width
            right = left + (bottom - top);
            if (right >= image.getWidth()) {
                // Image too small to hold the square extension
                throw NotFoundException.getNotFoundInstance();
            }
        }

        // Example: left 10, right 72, moduleSize 3.0 gives round(63 / 3.0) = 21 modules per side.
        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (matrixHeight != matrixWidth) {
            // Only possibly decode square regions
            throw NotFoundException.getNotFoundInstance();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = (int) (moduleSize / 2.0f);
        // With moduleSize 3.0 the nudge is 1 pixel, so each sample falls near a module's middle.
        top += nudge;
        left += nudge;

        // But careful that this does not sample off the edge
        // "right" is the farthest-right valid pixel location -- right+1 is not necessarily
        // This is positive by how much the inner x loop below would be too large
        int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
        // Continuing the example: 11 + 20 * 3 - 72 = -1, so no pull-back is needed. A positive
        // overshoot larger than the nudge cannot be absorbed.
        if (nudgedTooFarRight > 0) {
            if (nudgedTooFarRight > nudge) {
                // Neither way fits; abort
                throw NotFoundException.getNotFoundInstance();
            }
            left -= nudgedTooFarRight;
        }
        // See logic above
        int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
        if (nudgedTooFarDown > 0) {
            if (nudgedTooFarDown > nudge) {
                // Neither way fits; abort
                throw NotFoundException.getNotFoundInstance();
            }
            top -= nudgedTooFarDown;
        }

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            // Each offset is scaled from y and then truncated, so a fractional moduleSize rounds
            // each module separately instead of accumulating error along the row.
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + (int) (x * moduleSize), iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * leftTopBlack must be a black pixel at the code's top-left corner, because the walk starts in
     * the black state.
     */
    public static float calculateModuleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
        // Walk diagonally until the fifth color change
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];

        int width = image.getWidth();
        int height = image.getHeight();
        boolean inBlack = true;

        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.get(x, y)) {
                // Along the diagonal, the finder pattern's 1:1:3:1:1 runs give black, white,
                // black, white, black. The fifth change is the first white pixel past them.
                if (++transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }

        // Reaching the image edge first means no complete pattern was crossed. Example: a fifth
        // change 21 pixels along the diagonal gives a module size of 3.0.
        if (x == width || y == height) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The diagonal run covers seven modules
        return (x - leftTopBlack[0]) / 7.0f;
    }

    public final Decoder getDecoder() {
        return decoder;
    }
}
