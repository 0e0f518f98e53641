package com.lanmelor;

import com.google.zxing.common.BitMatrix;

public abstract class MaskPattern {

	/**
	 * Returns whether the module at row i and column j is masked by this pattern.
	 */
	public abstract boolean isMasked(int i, int j);

	/**
	 * Array index equals the reference number. The patterns are stateless, so single shared
	 * instances serve every caller.
	 */
	public static final MaskPattern[] patterns = {
			new MaskPattern0(),
			new MaskPattern1(),
			new MaskPattern2(),
			new MaskPattern3(),
			new MaskPattern4(),
			new MaskPattern5(),
			new MaskPattern6(),
			new MaskPattern7()
	};

	/**
	 * @param reference a value between 0 and 7 indicating one of the mask patterns
	 * @return an appropriate implementation of the MaskPattern class
	 */
	public static MaskPattern getPattern(int reference) {
		if (reference < 0 || reference > 7) {
			throw new IllegalArgumentException();
		}
		return patterns[reference];
	}

	/**
	 * Applies the appropriate mask on the data bit matrix in place.
	 *
	 * @param bits the data bit matrix
	 * @param dimension the dimension of the symbol
	 */
	public final void applyTo(BitMatrix bits, int dimension) {
		// Flipping is its own inverse, so applying the same pattern twice restores the matrix.
		for (int y = 0; y < dimension; y++) {
			for (int x = 0; x < dimension; x++) {
				// isMasked takes (row, column) = (y, x) but flip takes (x, y). Swapping them would
				// transpose the mask for patterns like 1 and 2.
				if (isMasked(y, x)) {
					bits.flip(x, y);
				}
			}
		}
	}

	/**
	 * 000 : mask bits for which (i + j) mod 2 == 0
	 */
	public static final class MaskPattern0 extends MaskPattern {

		@Override
		public boolean isMasked(int i, int j) {
			return ((i + j) & 0x01) == 0;
		}
	}

	/**
	 * 001 : mask bits for which i mod 2 == 0
	 */
	public static final class MaskPattern1 extends MaskPattern {

		@Override
		public boolean isMasked(int i, int j) {
			return (i & 0x01) == 0;
		}
	}

	/**
	 * 010 : mask bits for which j mod 3 == 0
	 */
	public static final class MaskPattern2 extends MaskPattern {

		@Override
		public boolean isMasked(int i, int j) {
			return j % 3 == 0;
		}
	}

	/**
	 * 011 : mask bits for which (i + j) mod 3 == 0
	 */
	public static final class MaskPattern3 extends MaskPattern {

		@Override
		public boolean isMasked(int i, int j) {
			return (i + j) % 3 == 0;
		}
	}

	/**
	 * 100 : mask bits for which (i div 2 + j div 3) mod 2 == 0
	 */
	public static final class MaskPattern4 extends MaskPattern {

		@Override
		public boolean isMasked(int i, int j) {
			return (((i / 2) + (j / 3)) & 0x01) == 0;
		}
	}

	/**
	 * 101 : mask bits for which ij mod 2 + ij mod 3 == 0
	 */
	public static final class MaskPattern5 extends MaskPattern {

		@Override
		public boolean isMasked(int i, int j) {
			int temp = i * j;
			// Both remainders are non-negative, so the sum is zero only when ij is divisible by 6.
			// For example, (2,3) is masked and (2,2) is not.
			return (temp & 0x01) + (temp % 3) == 0;
		}
	}

	/**
	 * 110 : mask bits for which (ij mod 2 + ij mod 3) mod 2 == 0
	 */
	public static final class MaskPattern6 extends MaskPattern {

		@Override
		public boolean isMasked(int i, int j) {
			int temp = i * j;
			// For example, (1,1) gives 1 + 1 = 2, which is even, so that module is masked.
			return (((temp & 0x01) + (temp % 3)) & 0x01) == 0;
		}
	}

	/**
	 * 111 : mask bits for which ((i+j)mod 2 + ij mod 3) mod 2 == 0
	 */
	public static final class MaskPattern7 extends MaskPattern {

		@Override
		public boolean isMasked(int i, int j) {
			return ((((i + j) & 0x01) + ((i * j) % 3)) & 0x01) == 0;
		}
	}

}
