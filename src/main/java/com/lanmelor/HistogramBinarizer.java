/*
 * Turns luminance into black and white bits using one global threshold taken from a 32-bucket
 * histogram. getBlackRow builds the histogram from a single row and sharpens each pixel before
 * comparing it. getBlackMatrix samples the middle of four rows and thresholds every raw pixel of
 * the matrix. Both methods reuse the row buffer and buckets through prepareBuffers, so calls on
 * one instance share that state.
 */
package com.lanmelor;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.common.BitArray;

import com.google.zxing.NotFoundException;

public class HistogramBinarizer extends Binarizer {
    public static final int LUMINANCE_SHIFT = 3;
    public static final int LUMINANCE_BUCKETS = 32;
    public static final int SAMPLE_BLOCKS = 5;
    public static final byte[] EMPTY_ROW = new byte[0];
    /**
     * Starts empty and grows only when a wider source needs it.
     */
    public byte[] row = EMPTY_ROW;
    public final int[] buckets = new int[32];

    public HistogramBinarizer(LuminanceSource source) {
        super(source);
    }

    public static int estimateBlackPoint(int[] buckets) throws NotFoundException {
        int numBuckets = buckets.length;
        int maxBucketCount = 0;
        int firstPeak = 0;
        int firstPeakSize = 0;
        for (int x = 0; x < numBuckets; x++) {
            if (buckets[x] > firstPeakSize) {
                firstPeak = x;
                firstPeakSize = buckets[x];
            }
            if (buckets[x] > maxBucketCount) {
                maxBucketCount = buckets[x];
            }
        }
        // The second peak favors tall buckets far from the first, since score is count times
        // distance squared. A bucket of 10 three away scores 90 and beats a bucket of 50 one away,
        // which scores 50.
        int secondPeak = 0;
        int secondPeakScore = 0;
        for (int x = 0; x < numBuckets; x++) {
            int distanceToBiggest = x - firstPeak;
            int score = buckets[x] * distanceToBiggest * distanceToBiggest;
            if (score > secondPeakScore) {
                secondPeak = x;
                secondPeakScore = score;
            }
        }
        if (firstPeak > secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }
        // The peaks must be more than numBuckets/16 apart, which is 2 for 32 buckets, or
        // NotFoundException is thrown.
        if (secondPeak - firstPeak <= numBuckets / 16) {
            throw NotFoundException.getNotFoundInstance();
        }
        int bestValley = secondPeak - 1;
        int bestValleyScore = -1;
        for (int x = secondPeak - 1; x > firstPeak; x--) {
            int fromFirst = x - firstPeak;
            // The valley score grows with the square of the distance from the first peak, with the
            // distance to the second peak, and with how far the bucket falls below the tallest
            // bucket.
            int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - buckets[x]);
            if (score > bestValleyScore) {
                bestValley = x;
                bestValleyScore = score;
            }
        }
        // Shifting by 3 turns a bucket index back into a luminance, so bucket 12 gives 96.
        return bestValley << 3;
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        // A passed row is reused and cleared when it is wide enough, and a new one is made
        // otherwise.
        if (row == null || row.getSize() < width) {
            row = new BitArray(width);
        } else {
            row.clear();
        }
        prepareBuffers(width);
        // Only the returned array is read, whether or not it is this.row.
        byte[] localLuminances = source.getRow(y, this.row);
        int[] localBuckets = this.buckets;
        for (int x = 0; x < width; x++) {
            int pixel = localLuminances[x] & 255;
            localBuckets[pixel >> 3] = localBuckets[pixel >> 3] + 1;
        }
        int blackPoint = estimateBlackPoint(localBuckets);
        // The filter reads indices 0 and 1, so it needs at least two pixels, and the first and
        // last pixels are never set.
        int left = localLuminances[0] & 255;
        int center = localLuminances[1] & 255;
        for (int x = 1; x < width - 1; x++) {
            int right = localLuminances[x + 1] & 255;
            // The sharpened value is (4*center - left - right)/2, so center 100 with neighbors of
            // 120 gives 80.
            if ((((center * 4) - left) - right) / 2 < blackPoint) {
                row.set(x);
            }
            left = center;
            center = right;
        }
        return row;
    }

    public final void prepareBuffers(int width) {
        if (this.row.length < width) {
            this.row = new byte[width];
        }
        for (int x = 0; x < 32; x++) {
            this.buckets[x] = 0;
        }
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new HistogramBinarizer(source);
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        int height = source.getHeight();
        BitMatrix matrix = new BitMatrix(width, height);
        prepareBuffers(width);
        int[] localBuckets = this.buckets;
        int y = 1;
        // Samples the rows at 1/5 to 4/5 of the height, and only columns in the middle three
        // fifths; for width 100 that is x 20 to 79.
        while (y < 5) {
            byte[] localLuminances = source.getRow((height * y) / 5, this.row);
            for (int x = width / 5; x < (width * 4) / 5; x++) {
                int pixel = localLuminances[x] & 255;
                localBuckets[pixel >> 3] = localBuckets[pixel >> 3] + 1;
            }
            y++;
        }
        int blackPoint = estimateBlackPoint(localBuckets);
        byte[] luminances = source.getMatrix();
        for (int rowIndex = 0; rowIndex < height; rowIndex++) {
            int offset = rowIndex * width;
            for (int x = 0; x < width; x++) {
                // Unlike the row path there is no sharpening here, and each raw pixel below the
                // threshold is set.
                if ((luminances[offset + x] & 255) < blackPoint) {
                    matrix.set(x, rowIndex);
                }
            }
        }
        return matrix;
    }
}
