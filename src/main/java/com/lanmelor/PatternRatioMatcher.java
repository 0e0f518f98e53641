package com.lanmelor;

import com.google.zxing.oned.OneDReader;

import com.google.zxing.NotFoundException;

public abstract class PatternRatioMatcher extends OneDReader {

	/**
	 * The ratio bounds below are used by isFinderPatternRatio; the variance limits are used by
	 * findBestPattern.
	 */
	public final static float MIN_FINDER_PATTERN_RATIO = 0.7916667f;
	public final static float MAX_FINDER_PATTERN_RATIO = 0.89285713f;
	public final static float PATTERN_MATCH_VARIANCE = 0.45f;
	public final static float MAX_INDIVIDUAL_VARIANCE = 0.2f;

	public final int[] counts = new int[4];
	public final int[] bars = new int[8];
	public final float[] expectedRatios = new float[4];
	public final float[] ratioErrors = new float[4];
	/**
	 * Sized from bars, so bars must stay declared above this line; as written both arrays get
	 * length 4.
	 */
	public final int[] startCounts = new int[getBars().length / 2];
	public final int[] endCounts = new int[getBars().length / 2];

	/**
	 * @param array values to sum
	 * @return sum of values of array
	 */
	public static int sumCounts(int[] array) {
		int result = 0;
		for (int count : array) {
			result += count;
		}
		return result;
	}

	/**
	 * Decrements the count at the index of the smallest ratio
	 * 
	 * @param counts counts to adjust
	 * @param ratios ratios, one per count
	 */
	public static void decrementAtMinRatio(int[] counts, float[] ratios) {
		int idx = 0;
		float min = ratios[idx];
		for (int i = 1; i < counts.length; i++) {
			if (ratios[i] < min) {
				min = ratios[i];
				idx = i;
			}
		}
		counts[idx]--;
	}

	/**
	 * Increments the count at the index of the biggest ratio
	 * 
	 * @param counts counts to adjust
	 * @param ratios ratios, one per count
	 */
	public static void incrementAtMaxRatio(int[] counts, float[] ratios) {
		int idx = 0;
		float max = ratios[idx];
		for (int i = 1; i < counts.length; i++) {
			if (ratios[i] > max) {
				max = ratios[i];
				idx = i;
			}
		}
		counts[idx]++;
	}

	/**
	 * Reads counts[0..3]. For 5,5,1,1 the ratio is 10/12 = 0.833, inside the bounds, and 5 < 1 *
	 * 10 passes. All zeros gives NaN, which fails both bounds.
	 */
	public static boolean isFinderPatternRatio(int[] counts) {
		int firstTwoSum = counts[0] + counts[1];
		float ratio = (float) firstTwoSum / (counts[2] + firstTwoSum + counts[3]);

		boolean isRatioCorrect = ratio >= MIN_FINDER_PATTERN_RATIO && ratio <= MAX_FINDER_PATTERN_RATIO;

		if (!isRatioCorrect) return isRatioCorrect;

		int max = Integer.MIN_VALUE;
		int min = Integer.MAX_VALUE;

		for (int value : counts) {
			if (value > max) {
				max = value;
			}
			if (value < min) {
				min = value;
			}
		}

		// widest element must stay below ten times the narrowest one
		return max < min * 10;
	}

	/**
	 * @param counts reading the number of black/white pixels for each type of
	 *            pattern
	 * @param outcounts expected count for each shape
	 * @return index of the first shape matching that pixel count
	 */
	public static int findBestPattern(int[] counts, int[][] outcounts) throws NotFoundException {
		for (int i = 0, length = outcounts.length; i < length; i++) {
			int[] pattern = outcounts[i];
			float variance = OneDReader.patternMatchVariance(counts, pattern, PATTERN_MATCH_VARIANCE);
			if (variance < MAX_INDIVIDUAL_VARIANCE) {
				return i;
			}
		}
		throw NotFoundException.getNotFoundInstance();
	}

	/**
	 * @return the counts
	 */
	public final int[] getCounts() {
		return counts;
	}

	public final int[] getBars() {
		return bars;
	}

	public final int[] getEndCounts() {
		return endCounts;
	}

	public final float[] getRatioErrors() {
		return ratioErrors;
	}

	public final int[] getStartCounts() {
		return startCounts;
	}

	public final float[] getExpectedRatios() {
		return expectedRatios;
	}

}
