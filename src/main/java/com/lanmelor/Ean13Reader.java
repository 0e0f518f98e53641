package com.lanmelor;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

import java.util.Arrays;

/**
 * EAN-13 reader: six left digits in L or G code whose parity pattern gives the leading digit,
 * the middle guard, then six right digits.
 */
public final class Ean13Reader extends UpcEanReader {
    public static final int[] FIRST_DIGIT_ENCODINGS = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};
    public final int[] counters = new int[4];

    @Override
    public int decodeMiddle(BitArray row, int[] startRange, StringBuilder resultString) throws NotFoundException {
        Arrays.fill(counters, 0);
        int end = row.getSize();
        int rowOffset = startRange[1];
        int lgPatternFound = 0;
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
            resultString.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                lgPatternFound |= 1 << (5 - x);
            }
        }
        determineFirstDigit(resultString, lgPatternFound);
        rowOffset = findGuardPattern(row, rowOffset, true, MIDDLE_PATTERN)[1];
        for (int x = 0; x < 6 && rowOffset < end; x++) {
            resultString.append((char) ('0' + decodeDigit(row, counters, rowOffset, L_PATTERNS)));
            for (int counter : counters) {
                rowOffset += counter;
            }
        }
        return rowOffset;
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.EAN_13;
    }

    public static void determineFirstDigit(StringBuilder resultString, int lgPatternFound) throws NotFoundException {
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == FIRST_DIGIT_ENCODINGS[d]) {
                resultString.insert(0, (char) ('0' + d));
                return;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
