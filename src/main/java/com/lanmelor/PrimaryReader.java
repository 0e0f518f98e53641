package com.lanmelor;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

import java.util.Arrays;

/**
 * Reads the 5-digit UPC/EAN add-on (suggested retail price); the L/G parity pattern encodes the
 * check digit.
 */
public final class PrimaryReader {
    public static final int[] CHECK_DIGIT_ENCODINGS = {0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05};
    public final int[] counters = new int[4];
    public final StringBuilder digits = new StringBuilder();

    public Result decodeRow(int rowNumber, BitArray row, int[] startRange) throws NotFoundException {
        digits.setLength(0);
        Arrays.fill(counters, 0);
        int end = row.getSize();
        int rowOffset = startRange[1];
        int parity = 0;
        for (int x = 0; x < 5 && rowOffset < end; x++) {
            int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.L_AND_G_PATTERNS);
            digits.append((char) ('0' + bestMatch % 10));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (bestMatch >= 10) {
                parity |= 1 << (4 - x);
            }
            if (x != 4) {
                rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
            }
        }
        if (digits.length() != 5 || checksum(digits) != checkDigit(parity)) {
            throw NotFoundException.getNotFoundInstance();
        }
        String text = digits.toString();
        Result result = new Result(text, null, new ResultPoint[]{
                new ResultPoint((startRange[0] + startRange[1]) / 2.0f, rowNumber),
                new ResultPoint(rowOffset, rowNumber)}, BarcodeFormat.UPC_EAN_EXTENSION);
        String price = price(text);
        if (price != null) {
            result.putMetadata(ResultMetadataType.SUGGESTED_PRICE, price);
        }
        return result;
    }

    /** Digits at even distance from the end weigh 3, the others 9; the sum modulo 10. */
    public static int checksum(CharSequence s) {
        int sum = 0;
        for (int i = s.length() - 2; i >= 0; i -= 2) {
            sum += s.charAt(i) - '0';
        }
        sum *= 3;
        for (int i = s.length() - 1; i >= 0; i -= 2) {
            sum += s.charAt(i) - '0';
        }
        return sum * 3 % 10;
    }

    public static int checkDigit(int parity) throws NotFoundException {
        for (int d = 0; d < 10; d++) {
            if (parity == CHECK_DIGIT_ENCODINGS[d]) {
                return d;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /** First digit: 0 = pounds, 5 = dollars, 9 = special codes; the rest is the amount in hundredths. */
    public static String price(String raw) {
        String currency;
        switch (raw.charAt(0)) {
            case '0':
                currency = "\u00a3";
                break;
            case '5':
                currency = "$";
                break;
            case '9':
                if ("90000".equals(raw)) {
                    return null;
                }
                if ("99991".equals(raw)) {
                    return "0.00";
                }
                if ("99990".equals(raw)) {
                    return "Used";
                }
                currency = "";
                break;
            default:
                currency = "";
        }
        int amount = Integer.parseInt(raw.substring(1));
        int hundredths = amount % 100;
        return currency + (amount / 100) + "." + (hundredths < 10 ? "0" + hundredths : String.valueOf(hundredths));
    }
}
