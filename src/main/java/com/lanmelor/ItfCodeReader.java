/*
 * Decodes one scanned row of an Interleaved 2 of 5 (ITF) barcode. decodeRow finds a start guard of
 * four narrow elements, reading from the left. It then finds the end guard by searching the
 * reversed row and decodes the bars and spaces between the guards two digits at a time. The text
 * is accepted only if its length is allowed. findStartPattern stores narrowLineWidth, which
 * validateQuietZone reads, so it must run before findEndPattern. Guard and digit matching both use
 * OneDReader.patternMatchVariance.
 */
package com.lanmelor;

import com.google.zxing.oned.OneDReader;

import com.google.zxing.common.BitArray;

import com.google.zxing.ResultPoint;

import com.google.zxing.Result;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

public final class ItfCodeReader extends OneDReader {

    /**
     * The matching calls below use the literals 0.78 and 0.38, which equal these two constants:
     * 0.78 is passed as the per-run limit, and 0.38 is the bound the returned variance must stay
     * under.
     */
    public static final float MAX_AVG_VARIANCE = 0.78F;
    public static final float MAX_INDIVIDUAL_VARIANCE = 0.38F;
    /**
     * A wide element counts as three narrow ones in every pattern below.
     */
    public static final int W = 3;
    public static final int w = 1;

    /**
     * The array index equals the digit. Every pattern has exactly two wide and three narrow
     * elements, read as either five bars or five spaces.
     */
    public static final int[][] DIGIT_PATTERNS = {
        {w, w, W, W, w}, // 0
        {W, w, w, w, W}, // 1
        {w, W, w, w, W}, // 2
        {W, W, w, w, w}, // 3
        {w, w, W, w, W}, // 4
        {W, w, W, w, w}, // 5
        {w, W, W, w, w}, // 6
        {w, w, w, W, W}, // 7
        {W, w, w, W, w}, // 8
        {w, W, w, W, w}, // 9
    };

    public static final int[] START_PATTERN = {w, w, w, w};
    /**
     * This pattern is matched in the reversed row, so in the row's normal order it is wide bar,
     * narrow space, narrow bar.
     */
    public static final int[] END_PATTERN = {w, w, W};

    /**
     * Digits always come in pairs, so decoding only ever yields even counts.
     */
    public static final int[] ALLOWED_LENGTHS = {6, 8, 10, 12, 14};

    /**
     * Stays -1 until findStartPattern runs, and while it is -1 validateQuietZone always throws,
     * because quietCount starts at -10.
     */
    public int narrowLineWidth = -1;

    public ItfCodeReader() {
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
        throws FormatException, NotFoundException {

        int[] startRange = findStartPattern(row);

        // Start guard pattern
        int startGuardEnd = startRange[1];

        int[] endRange = findEndPattern(row);

        // End guard pattern
        int endGuardBegin = endRange[0];

        StringBuilder result = new StringBuilder(20);
        decodeDigitPairs(row, startGuardEnd, endGuardBegin, result);
        String resultString = result.toString();
        // The hint value must be an int[], or the cast fails.
        int[] allowedLengths = null;
        if (hints != null) {
            allowedLengths = (int[]) hints.get(DecodeHintType.ALLOWED_LENGTHS);
        }
        if (allowedLengths == null) {
            allowedLengths = ALLOWED_LENGTHS;
        }

        int length = resultString.length();
        boolean lengthOK = false;
        int maxAllowedLength = 0;
        // Lengths longer than every allowed value are also accepted. With the defaults, 16 digits
        // matches nothing, maxAllowedLength ends at 14 and 16 > 14 passes, while 7 digits fails.
        // The max is read only when no entry matched, and in that case the loop has seen every
        // entry.
        for (int allowedLength : allowedLengths) {
            if (length == allowedLength) {
                lengthOK = true;
                break;
            }
            if (allowedLength > maxAllowedLength) {
                maxAllowedLength = allowedLength;
            }
        }
        if (!lengthOK && length > maxAllowedLength) {
            lengthOK = true;
        }
        if (!lengthOK) {
            throw FormatException.getFormatInstance();
        }

        // Both points lie on this row, at the inner edges of the two guards.
        ResultPoint[] resultPoints = {
            new ResultPoint(startRange[1], (float) rowNumber),
            new ResultPoint(endRange[0], (float) rowNumber)
        };
        return new Result(resultString, null, resultPoints, BarcodeFormat.ITF);
    }

    /**
     * Starting at the end of the start guard, each step reads ten runs (five bar/space pairs) and
     * appends two digits. The offset then moves by the sum of those ten widths, and the loop stops
     * once it reaches or passes endGuardBegin. recordPattern throws NotFoundException if the row
     * ends before all ten runs are filled.
     */
    public static void decodeDigitPairs(BitArray row, int startGuardEnd, int endGuardBegin, StringBuilder resultString) throws NotFoundException {
        int[] counterDigitPair = new int[10];
        int[] counterBlack = new int[5];
        int[] counterWhite = new int[5];

        for (int offset = startGuardEnd; offset < endGuardBegin; ) {
            OneDReader.recordPattern(row, offset, counterDigitPair);

            // Bars encode the first digit of the pair, spaces the second.
            for (int k = 0; k < 5; ++k) {
                int twoK = 2 * k;
                counterBlack[k] = counterDigitPair[twoK];
                counterWhite[k] = counterDigitPair[twoK + 1];
            }

            // Adding 48 gives the ASCII digit, e.g. 7 + 48 = 55 = '7'.
            resultString.append((char) (decodeDigit(counterBlack) + 48));
            resultString.append((char) (decodeDigit(counterWhite) + 48));

            for (int counter : counterDigitPair) {
                offset += counter;
            }
        }

    }

    /**
     * Slides a window of pattern.length alternating runs, starting on a bar at rowOffset. Returns
     * {start, end} with end exclusive, or throws NotFoundException if the row ends first.
     */
    public static int[] findGuardPattern(BitArray row, int rowOffset, int[] pattern)
        throws NotFoundException {
        int patternLength = pattern.length;
        int[] counters = new int[patternLength];
        int width = row.getSize();
        int patternStart = rowOffset;
        boolean isWhite = false;
        int counterPosition = 0;

        for (int x = rowOffset; x < width; ++x) {
            // This is true while the pixel has the colour of the run being counted, which is black
            // when isWhite is false.
            if (row.get(x) ^ isWhite) {
                ++counters[counterPosition];
            } else {
                // A window is tested only when a colour change closes its last run, so a pattern
                // touching the row's end is never matched.
                if (counterPosition == patternLength - 1) {
                    if (OneDReader.patternMatchVariance(counters, pattern, 0.78F) < 0.38F) {
                        return new int[]{patternStart, x};
                    }

                    // On a miss, the first bar and space are dropped so the window still starts on
                    // a bar. For example, {2,2,2,5} shifts to {2,5,0,0}, patternStart moves by 4,
                    // and after the new pixel is counted the window is {2,5,1,0}.
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, patternLength - 2);
                    counters[patternLength - 2] = 0;
                    counters[patternLength - 1] = 0;
                    --counterPosition;
                } else {
                    ++counterPosition;
                }

                // The pixel that changed colour is the first pixel of the next run.
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }

        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Only a strictly smaller variance replaces the best match, so a tie keeps the lower digit. If
     * no pattern scores under 0.38, NotFoundException is thrown.
     */
    public static int decodeDigit(int[] counters) throws NotFoundException {
        float bestVariance = MAX_INDIVIDUAL_VARIANCE;
        int bestMatch = -1;
        int max = DIGIT_PATTERNS.length;

        for (int i = 0; i < max; ++i) {
            int[] pattern = DIGIT_PATTERNS[i];
            float variance = OneDReader.patternMatchVariance(counters, pattern, 0.78F);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }

        if (bestMatch >= 0) {
            return bestMatch;
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * The row is reversed in place and restored in finally, so the caller's BitArray is back in
     * order even when no guard or quiet zone is found.
     */
    public int[] findEndPattern(BitArray row) throws NotFoundException {

        // The end pattern is searched for in the reversed row.
        row.reverse();
        int[] endPattern;
        try {
            int end = findStartOfData(row);
            endPattern = findGuardPattern(row, end, END_PATTERN);

            // Now recheck for a quiet zone before the guard pattern
            validateQuietZone(row, endPattern[0]);

            // Maps the range back to normal order: with size 100, reversed [5, 10) becomes [90,
            // 95).
            int temp = endPattern[0];
            endPattern[0] = row.getSize() - endPattern[1];
            endPattern[1] = row.getSize() - temp;
        } finally {
            row.reverse();
        }
        return endPattern;
    }

    /**
     * If the row has no black pixel, getNextSet returns the size and the row is rejected.
     */
    public static int findStartOfData(BitArray row) throws NotFoundException {
        int width = row.getSize();
        int rowOffset = row.getNextSet(0);
        if (rowOffset == width) {
            throw NotFoundException.getNotFoundInstance();
        }
        return rowOffset;
    }

    public int[] findStartPattern(BitArray row) throws NotFoundException {
        int rowOffset = findStartOfData(row);

        int[] startPattern = findGuardPattern(row, rowOffset, START_PATTERN);

        // Determine the width of a narrow line in pixels.
        // We divide the start pattern width (which is always 4 modules) to get module size.
        this.narrowLineWidth = (startPattern[1] - startPattern[0]) / 4;

        validateQuietZone(row, startPattern[0]);

        return startPattern;
    }

    /**
     * Scans leftward from just before startPattern and throws if a black pixel appears before the
     * required white count is reached.
     */
    public final void validateQuietZone(BitArray row, int startPattern) throws NotFoundException {

        int quietCount = this.narrowLineWidth * 10;

        // The requirement is capped by the pixels available on the left. With a width of 2 and a
        // start at 12, only 12 white pixels are needed, and a start at 0 passes at once.
        quietCount = quietCount < startPattern ? quietCount : startPattern;

        for (int i = startPattern - 1; quietCount > 0 && i >= 0; i--) {
            if (row.get(i)) {
                break;
            }
            quietCount--;
        }
        if (quietCount != 0) {
            // Unable to find the necessary number of quiet zone pixels.
            throw NotFoundException.getNotFoundInstance();
        }
    }

}
