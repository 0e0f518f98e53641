package com.lanmelor;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the 2-digit UPC/EAN add-on (issue number); the L/G parity of the two digits must equal
 * their value modulo 4.
 */
public final class FallbackReader {
    public final int[] counters = new int[4];
    public final StringBuilder digits = new StringBuilder();

    public Result decode(int rowNumber, BitArray row, int[] startRange) throws NotFoundException {
        digits.setLength(0);
        Arrays.fill(counters, 0);
        int end = row.getSize();
        int rowOffset = startRange[1];
        int parity = 0;
        for (int x = 0; x < 2 && rowOffset < end; x++) {
            int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.L_AND_G_PATTERNS);
            digits.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                parity |= 1 << (1 - x);
            }
            if (x != 1) {
                rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
            }
        }
        if (digits.length() != 2 || Integer.parseInt(digits.toString()) % 4 != parity) {
            throw NotFoundException.getNotFoundInstance();
        }
        String text = digits.toString();
        Result result = new Result(text, null, new ResultPoint[]{
                new ResultPoint((startRange[0] + startRange[1]) / 2.0f, rowNumber),
                new ResultPoint(rowOffset, rowNumber)}, BarcodeFormat.UPC_EAN_EXTENSION);
        Map<ResultMetadataType, Object> metadata = new EnumMap<>(ResultMetadataType.class);
        metadata.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(text));
        result.putAllMetadata(metadata);
        return result;
    }
}
