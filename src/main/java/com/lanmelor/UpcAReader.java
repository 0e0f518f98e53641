/*
 * Reads UPC-A barcodes by running an EAN-13 reader and reshaping its result, since a UPC-A code is
 * an EAN-13 code whose first digit is 0. Each decode entry point forwards to the delegate and
 * passes the result through convertToUPCA, which rejects any other leading digit and drops the 0.
 * decodeMiddle is forwarded unchanged because it only appends digits and returns an offset.
 * getBarcodeFormat reports UPC_A.
 */
package com.lanmelor;

import com.google.zxing.Result;

import com.google.zxing.common.BitArray;

import com.google.zxing.BinaryBitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

/**
 * <p>Implements decoding of the UPC-A format.</p>
 */
public final class UpcAReader extends UpcEanReader {

    public final UpcEanReader delegate = new Ean13Reader();

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException {
        return convertToUPCA(delegate.decode(image, hints));
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        return convertToUPCA(delegate.decode(image));
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        return convertToUPCA(delegate.decodeRow(rowNumber, row, hints));
    }

    @Override
    public Result decodeEan(int rowNumber, BitArray row, int[] startGuardRange, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        return convertToUPCA(delegate.decodeEan(rowNumber, row, startGuardRange, hints));
    }

    @Override
    public int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString)
            throws NotFoundException {
        return delegate.decodeMiddle(row, startRange, resultString);
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_A;
    }

    /**
     * For example, EAN-13 text "0036000291452" becomes "036000291452", while "5012345678900"
     * throws FormatException. Raw bytes are set to null, the result points are reused, and
     * metadata is copied only when the source has some.
     */
    public static Result convertToUPCA(Result ean13Result) throws FormatException {
        String upca = ean13Result.getText();
        if (upca.charAt(0) != '0') {
            throw FormatException.getFormatInstance();
        }
        Result upcaResult = new Result(upca.substring(1), null, ean13Result.getResultPoints(), BarcodeFormat.UPC_A);
        if (ean13Result.getResultMetadata() != null) {
            upcaResult.putAllMetadata(ean13Result.getResultMetadata());
        }
        return upcaResult;
    }
}
