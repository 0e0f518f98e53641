package com.lanmelor;

import com.google.zxing.Reader;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.datamatrix.decoder.Decoder;

import com.google.zxing.common.DetectorResult;

import com.google.zxing.Result;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.ResultPoint;

import com.google.zxing.BinaryBitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import java.util.List;
import java.util.Map;

/**
 * Data Matrix {@link Reader} implementation.
 *
 */
public final class MatrixDataMatrixReader implements Reader {

    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    public final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a Data Matrix code in an image.
     *
     * @return the decoded result
     * @throws NotFoundException if a Data Matrix code cannot be found
     * @throws FormatException   if a Data Matrix code cannot be decoded
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Without hints, the detector path is always used.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the PURE_BARCODE key is checked and its value is not read, so even
        // FALSE selects pure sampling.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = sampleBitMatrix(image.getBlackMatrix());
            decoderResult = decoder.decode(bits);
            // Pure sampling finds no corner points, so the result carries an empty array.
            points = EMPTY_POINTS;
        } else {
            DetectorResult detectorResult = new QrDetector(image.getBlackMatrix()).detect();
            decoderResult = decoder.decode(detectorResult.getBits());
            points = detectorResult.getPoints();
        }
        // Byte segments and the error-correction level are attached only when the decoder supplies
        // them.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * Nothing to clear, because the reader keeps no per-image state of its own.
     */
    @Override
    public void reset() {
        // do nothing
    }

    /**
     * This method detects a code in a "pure" image -- that is, pure monochrome image
     * which contains only an unrotated, unskewed, image of a code, with some white border
     * around it. This is a specialized method that works exceptionally fast in this special
     * case.
     */
    public static BitMatrix sampleBitMatrix(BitMatrix image) throws NotFoundException {
        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] bottomRightBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || bottomRightBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // The module size is the length of the black run starting at the top-left black pixel.
        int moduleSize = measureModuleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = bottomRightBlack[1];
        int left = leftTopBlack[0];
        int right = bottomRightBlack[0];
        // For example, a 40-pixel span with 4-pixel modules gives 10 modules. Any remainder is
        // dropped by integer division.
        int matrixWidth = (right - left + 1) / moduleSize;
        int matrixHeight = (bottom - top + 1) / moduleSize;
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = moduleSize / 2;
        // For example, a moduleSize of 4 gives a nudge of 2, so each module is sampled near its
        // centre rather than its edge.
        top += nudge;
        left += nudge;

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + x * moduleSize, iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    public static int measureModuleSize(int[] leftTopBlack, BitMatrix image)
            throws NotFoundException {
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        // Walks right along the row while pixels stay black. Reaching the bound means no module
        // edge was found.
        while (x < width && image.get(x, y)) {
            x++;
        }
        if (x == width) {
            throw NotFoundException.getNotFoundInstance();
        }

        int moduleSize = x - leftTopBlack[0];
        // A zero-length run is rejected, so sampleBitMatrix never divides by zero.
        if (moduleSize == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return moduleSize;
    }

}
