package com.lanmelor;

import com.google.common.annotations.VisibleForTesting;

import com.google.common.annotations.GwtIncompatible;

import com.google.common.annotations.Beta;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.math.DoubleMath;
import com.google.common.math.IntMath;
import com.google.common.math.LongMath;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * BigInt操作工具方法
 */
@GwtCompatible(emulated = true)
public final class BigIntegerUtil {

    /**
     * Multiplies nums[start, end) and returns ONE for an empty range. Splitting in halves keeps
     * the operands of each multiply of similar size.
     */
    public static BigInteger listProduct(List<BigInteger> nums, int start, int end) {
        switch (end - start) {
            case 0:
                return BigInteger.ONE;
            case 1:
                return nums.get(start);
            case 2:
                return nums.get(start).multiply(nums.get(start + 1));
            case 3:
                return nums.get(start).multiply(nums.get(start + 1)).multiply(nums.get(start + 2));
            default:
                // Otherwise, split the list in half and recursively do this.
                BigInteger left = listProduct(nums, start, (end + start) >>> 1);
                // (end + start) >>> 1 gives the true midpoint even if the int sum wraps past
                // Integer.MAX_VALUE, because the unsigned shift reads the wrapped sum as its real
                // value.
                BigInteger right = listProduct(nums, (end + start) >>> 1, end);
                return left.multiply(right);
        }
    }


    /**
     * Returns true if the given BigInteger can be represented by a long, that is, if it is larger
     * than Long.MIN_VALUE - 1 and smaller than Long.MAX_VALUE + 1.
     */
    @Beta
    @GwtIncompatible
    public static boolean fitsLong(BigInteger x) {
        // bitLength leaves out the sign bit, so 63 bits covers every long. For example, 2^63 has
        // bitLength 64 and fails, while -2^63 has bitLength 63 and passes.
        return x.bitLength() <= Long.SIZE - 1;
    }

    /**
     * Used by log10 to turn a base-2 logarithm into a base-10 one.
     */
    public static final double LN_10 = Math.log(10);
    public static final double LN_2 = Math.log(2);

    /**
     * Returns the base-10 logarithm of {@code x}, rounded according to the specified rounding mode.
     */
    @Beta
    @GwtIncompatible
    public static int log10(BigInteger x, RoundingMode mode) {
        // x must be positive, because log10 is undefined for zero and negative values.
        Preconditions2.checkPositive("x", x);
        if (fitsLong(x)) {
            return LongMath.log10(x.longValue(), mode);
        }
        // floor(log2 x) * log10(2) may be off by one either way, and the loops below correct it.
        // For example, x = 10^20 has floor(log2) 66, and 66 * 0.30103 = 19.87 truncates to 19. The
        // upward loop then moves it to 20.
        int approxLog10 = (int) (log2(x, RoundingMode.FLOOR) * LN_2 / LN_10);
        BigInteger approxPow = BigInteger.TEN.pow(approxLog10);
        int approxCmp = approxPow.compareTo(x);

        /*
         * We adjust approxLog10 and approxPow until they're equal to floor(log10(x)) and
         * 10^floor(log10(x)).
         */
        if (approxCmp > 0) {
            /*
             * The code is written so that even completely incorrect approximations will still yield the
             * correct answer.
             */
            while (true) {
                // approxPow stays equal to 10^approxLog10 while both step down until the power is
                // no longer above x.
                approxLog10--;
                approxPow = approxPow.divide(BigInteger.TEN);
                approxCmp = approxPow.compareTo(x);
                if (approxCmp <= 0) {
                    break;
                }
            }
        } else {
            // Here approxPow <= x. Step up while the next power is still <= x, carrying its
            // comparison along so floorCmp matches the final power.
            BigInteger nextPow = BigInteger.TEN.multiply(approxPow);
            int nextCmp = nextPow.compareTo(x);
            while (nextCmp <= 0) {
                approxLog10++;
                approxPow = nextPow;
                approxCmp = nextCmp;
                nextPow = BigInteger.TEN.multiply(approxPow);
                nextCmp = nextPow.compareTo(x);
            }
        }

        int floorLog = approxLog10;
        BigInteger floorPow = approxPow;
        int floorCmp = approxCmp;

        // floorCmp is 0 only when x is exactly a power of ten.
        switch (mode) {
            case UNNECESSARY:
                Preconditions2.checkRoundingUnnecessary(floorCmp == 0);
                // fall through
            case FLOOR:
            case DOWN:
                return floorLog;

            case CEILING:
            case UP:
                return floorPow.equals(x) ? floorLog : floorLog + 1;

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // Since sqrt(10) is irrational, log10(x) - floorLog can never be exactly 0.5
                BigInteger x2 = x.pow(2);
                // floorPow^2 * 10 = 10^(2*floorLog+1), so this tests x > 10^(floorLog+0.5) without
                // fractions. No tie can occur, so all three HALF modes agree.
                BigInteger halfPowerSquared = floorPow.pow(2).multiply(BigInteger.TEN);
                return (x2.compareTo(halfPowerSquared) > 0) ? floorLog + 1 : floorLog;
        }
        // Unreachable, since every RoundingMode value returns above.
        throw new AssertionError();
    }

    /**
     * Returns the base-2 logarithm of {@code x}, rounded according to the specified rounding mode.
     */
    public static int log2(BigInteger x, RoundingMode mode) {
        Preconditions2.checkPositive("x", Preconditions.checkNotNull(x));
        // For positive x, floor(log2 x) is bitLength - 1. For example, x = 12 has bitLength 4,
        // which gives 3.
        int logFloor = x.bitLength() - 1;
        switch (mode) {
            case UNNECESSARY:
                Preconditions2.checkRoundingUnnecessary(isPowerOfTwo(x)); // fall through
            case DOWN:
            case FLOOR:
                return logFloor;

            case UP:
            case CEILING:
                return isPowerOfTwo(x) ? logFloor : logFloor + 1;

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                if (logFloor < SQRT2_PRECOMPUTE_THRESHOLD) {
                    // Shifting sqrt(2) * 2^256 right by 256 - logFloor gives floor(sqrt(2) *
                    // 2^logFloor). Because x is an integer, x <= that floor means x lies below the
                    // irrational midpoint.
                    BigInteger halfPower = SQRT_TWO_SCALED.shiftRight(SQRT2_PRECOMPUTE_THRESHOLD - logFloor);
                    return (x.compareTo(halfPower) <= 0) ? logFloor : logFloor + 1;
                }
                // Since sqrt(2) is irrational, log2(x) - logFloor cannot be exactly 0.5
                BigInteger x2 = x.pow(2);
                int logX2Floor = x2.bitLength() - 1;
                // x^2 has floor log2 of either 2*logFloor or 2*logFloor+1. The smaller value means
                // x^2 < 2^(2*logFloor+1), so x < sqrt(2) * 2^logFloor.
                return (logX2Floor < 2 * logFloor + 1) ? logFloor : logFloor + 1;
        }
        throw new AssertionError();
    }

    /**
     * The largest power of two less than or equal to {@code x}.  This is equivalent to
     * {@code BigInteger.valueOf(2).pow(log2(x, FLOOR))}.
     */
    public static BigInteger floorPowerOfTwo(BigInteger x) {
        // Setting bit n of zero yields 2^n. For example, x = 12 gives 8 here and 16 in
        // ceilPowerOfTwo. x must be positive.
        return BigInteger.ZERO.setBit(log2(x, RoundingMode.FLOOR));
    }

    /**
     * The smallest power of two greater than or equal to {@code x}.  This is equivalent to
     * {@code BigInteger.valueOf(2).pow(log2(x, CEILING))}.
     */
    public static BigInteger ceilPowerOfTwo(BigInteger x) {
        return BigInteger.ZERO.setBit(log2(x, RoundingMode.CEILING));
    }

    // sqrt(2) * 2^256, used for the HALF_* rounding modes of log2.
    @VisibleForTesting
    public static final BigInteger SQRT_TWO_SCALED = new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
    // Bit length below which log2 compares against a shifted SQRT_TWO_SCALED.
    @VisibleForTesting
    public static final int SQRT2_PRECOMPUTE_THRESHOLD = 256;

    /**
     * Converts {@code x} to a double, rounded according to the specified rounding mode.
     */
    @Beta
    @GwtIncompatible
    public static double roundToDouble(BigInteger x, RoundingMode mode) {
        return BigIntegerOps.INSTANCE.round(x, mode);
    }

    @Beta
    @GwtIncompatible
    public static class BigIntegerOps extends AbstractRounder<BigInteger> {
        /**
         * One shared instance is used by roundToDouble. The class holds no fields of its own.
         */
        public static final BigIntegerOps INSTANCE = new BigIntegerOps();

        @Override
        public BigInteger fromDouble(double x, RoundingMode mode) {
            return DoubleMath.roundToBigInteger(x, mode);
        }

        @Override
        public BigInteger subtract(BigInteger a, BigInteger b) {
            return a.subtract(b);
        }

        @Override
        public int signum(BigInteger a) {
            return a.signum();
        }

        @Override
        public double toDouble(BigInteger a) {
            return a.doubleValue();
        }
    }

    /**
     * Returns n! (n factorial).
     */
    public static BigInteger factorial(int n) {
        // n must be non-negative.
        Preconditions2.checkNonNegative("n", n);

        // If the factorial is small enough, take it from the precomputed long table.
        if (n < LongMathUtil.FACTORIALS.length) {
            return BigInteger.valueOf(LongMathUtil.FACTORIALS[n]);
        }

        // Pre-allocate space for our list of intermediate BigIntegers.
        int approxSize = IntMath.divide(IntMath.log2(n, RoundingMode.CEILING) * n, Long.SIZE, RoundingMode.CEILING);
        // Capacity estimate: n factors of at most ceil(log2 n) bits packed into 64-bit longs. For
        // example, n = 100 gives ceil(7 * 100 / 64) = 11.
        List<BigInteger> nums = new ArrayList<BigInteger>(approxSize);

        // Start from the last table entry, keeping its factors of two apart in shift.
        int startingNumber = LongMathUtil.FACTORIALS.length;
        // The last table entry is (length - 1)!, so the loop multiplies in length through n. Its
        // factors of two go into shift so the odd part grows more slowly.
        long product = LongMathUtil.FACTORIALS[startingNumber - 1];
        int shift = Long.numberOfTrailingZeros(product);
        product >>= shift;

        // Bit length of the running product, and bit length of the current number.
        int nextPowerOfTwo = LongMath.log2(product, RoundingMode.FLOOR) + 1;
        int k = LongMath.log2(startingNumber, RoundingMode.FLOOR) + 1;
        // k is kept at or above the bit length of i, which makes the overflow test below
        // conservative.
        int nextMultipleOfTwo = 1 << (k - 1);

        for (long i = startingNumber; i <= n; i++) {
            if ((i & nextMultipleOfTwo) != 0) {
                // i has reached the next power of two, so its bit length grows by one.
                nextMultipleOfTwo <<= 1;
                k++;
            }

            // Strip the twos of i into shift, so only the odd part is multiplied into product.
            int m = Long.numberOfTrailingZeros(i);
            long next = i >> m;
            shift += m;

            // Flush the running product when multiplying by next could overflow a long.
            int totalBits = k - m + nextPowerOfTwo;
            // k - m bounds the bits of next, and nextPowerOfTwo bounds the bits of product. A sum
            // of 64 or more could overflow, so product is saved first and restarted at 1.
            if (totalBits >= Long.SIZE) {
                nums.add(BigInteger.valueOf(product));
                product = 1;
            }
            product *= next;
            nextPowerOfTwo = LongMath.log2(product, RoundingMode.FLOOR) + 1;
        }

        // A leftover product of 1 adds nothing to the list.
        if (product > 1) {
            nums.add(BigInteger.valueOf(product));
        }

        // Multiply the collected parts and restore the factors of two.
        return product(nums).shiftLeft(shift);
    }

    /**
     * Returns the result of dividing {@code p} by {@code q}, rounding using the
     * specified {@code RoundingMode}.
     *
     * @throws ArithmeticException      if {@code q == 0}, or if
     *                                  {@code mode == UNNECESSARY} and {@code p} is not an integer multiple
     *                                  of {@code q}
     */
    @Beta
    @GwtIncompatible
    public static BigInteger divideRound(BigInteger p, BigInteger q, RoundingMode mode) {
        BigDecimal pDec = new BigDecimal(p);
        BigDecimal qDec = new BigDecimal(q);
        // At scale 0, BigDecimal applies mode when rounding to an integer, so toBigIntegerExact
        // cannot fail. For example, 7/2 gives 4 with HALF_EVEN and 5/2 gives 2. q = 0, or an
        // inexact UNNECESSARY, throws ArithmeticException.
        return pDec.divide(qDec, 0, mode).toBigIntegerExact();
    }

    /**
     * Returns the product of the given {@code BigInteger} instances, or one for an empty list.
     * <p>
     * <p>It uses a divide-and-conquer technique so that the multiplications typically take
     * place between numbers of similar order, rather than multiplying large numbers by small numbers.
     */
    public static BigInteger product(List<BigInteger> nums) {
        // An empty list gives ONE.
        return listProduct(nums, 0, nums.size());
    }

    /**
     * Returns the square root of {@code x}, rounded with the specified rounding mode.
     */
    @Beta
    @GwtIncompatible
    public static BigInteger sqrtRound(BigInteger x, RoundingMode mode) {
        // x must be non-negative.
        Preconditions2.checkNonNegative("x", x);
        if (fitsLong(x)) {
            return BigInteger.valueOf(LongMath.sqrt(x.longValue(), mode));
        }
        BigInteger sqrtFloor = sqrtFloor(x);
        switch (mode) {
            case UNNECESSARY:
                Preconditions2.checkRoundingUnnecessary(sqrtFloor.pow(2).equals(x));
                // fall through
            case FLOOR:
            case DOWN:
                return sqrtFloor;
            case CEILING:
            case UP:
                int sqrtFloorInt = sqrtFloor.intValue();
                // Comparing only the low 32 bits first is cheap. If they differ, x cannot equal
                // sqrtFloor^2, and the full square is computed only when they match.
                boolean inexact = sqrtFloorInt * sqrtFloorInt != x.intValue()
                        || !sqrtFloor.pow(2).equals(x);
                return inexact ? sqrtFloor.add(BigInteger.ONE) : sqrtFloor;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                BigInteger halfSquare = sqrtFloor.pow(2).add(sqrtFloor);
                /*
                 * We wish to test whether or not x <= (sqrtFloor + 0.5)^2 = halfSquare + 0.25.  Since both
                 * x and halfSquare are integers, this is equivalent to testing whether or not x <=
                 * halfSquare.
                 */
                return halfSquare.compareTo(x) < 0 ? sqrtFloor.add(BigInteger.ONE) : sqrtFloor;
        }
        // Unreachable, since every RoundingMode value returns above.
        throw new AssertionError();
    }

    /**
     * Returns the square root of {@code x} computed in double precision, rounded with
     * {@code HALF_EVEN} rounding.
     */
    @Beta
    @GwtIncompatible
    public static BigInteger sqrtApprox(BigInteger x) {
        // Converting to double drops low-order bits, so the result is only approximate. sqrtFloor
        // corrects it with Newton steps.
        double asDouble = x.doubleValue();
        return DoubleMath.roundToBigInteger(Math.sqrt(asDouble), RoundingMode.HALF_EVEN);
    }

    /**
     * Returns {@code true} if {@code x} represents a power of two.
     */
    public static boolean isPowerOfTwo(BigInteger x) {
        Preconditions.checkNotNull(x);
        // A positive value is a power of two exactly when its lowest set bit is also its top bit.
        // For example, 8 has lowest bit 3 and bitLength 4.
        return x.signum() > 0 && x.getLowestSetBit() == x.bitLength() - 1;
    }

    /**
     * Returns the binomial coefficient of {@code n} and {@code k}.
     */
    public static BigInteger binomial(int n, int k) {
        Preconditions2.checkNonNegative("n", n);
        Preconditions2.checkNonNegative("k", k);
        Preconditions.checkArgument(k <= n, "k (%s) > n (%s)", k, n);
        // C(n, k) = C(n, n - k). Using the smaller k means fewer loop steps and makes the long
        // table lookup more likely to apply.
        if (k > (n >> 1)) {
            k = n - k;
        }
        if (k < LongMathUtil.BINOMIAL_MAX_N.length && n <= LongMathUtil.BINOMIAL_MAX_N[k]) {
            return BigInteger.valueOf(LongMath.binomial(n, k));
        }

        BigInteger accum = BigInteger.ONE;
        long numeratorAccum = n;
        long denominatorAccum = 1;

        // ceil(log2 n) bounds the bit length of every factor p <= n, so numeratorBits bounds the
        // size of numeratorAccum.
        int bits = LongMath.log2(numeratorAccum, RoundingMode.CEILING);

        int numeratorBits = bits;

        for (int i = 1; i < k; i++) {
            int p = n - i;
            int q = i + 1;

            // Flush before the next multiply could pass 63 bits. At a flush at step i, accum
            // becomes C(n, i), a whole number, so the divide is exact.
            if (numeratorBits + bits >= Long.SIZE - 1) {
                // The numerator is as big as it can get without risking overflow.
                // Multiply numeratorAccum / denominatorAccum into accum.
                accum =
                        accum.multiply(BigInteger.valueOf(numeratorAccum)).divide(BigInteger.valueOf(denominatorAccum));
                numeratorAccum = p;
                denominatorAccum = q;
                numeratorBits = bits;
            } else {
                // We can definitely multiply into the long accumulators without overflowing them.
                numeratorAccum *= p;
                denominatorAccum *= q;
                numeratorBits += bits;
            }
        }
        // Applies the remaining factors, giving C(n, k).
        return accum.multiply(BigInteger.valueOf(numeratorAccum)).divide(BigInteger.valueOf(denominatorAccum));
    }

    /**
     * Returns the greatest {@code BigInteger} value that is less than or equal to the square root of
     * {@code x}.
     */
    @Beta
    @GwtIncompatible
    public static BigInteger sqrtFloor(BigInteger x) {
        /*
         * Starts from a double approximation of the square root and improves it with Newton's method,
         * guess := (guess + (x / guess)) / 2, until the guess stops decreasing.
         */
        int log2 = log2(x, RoundingMode.FLOOR);
        BigInteger sqrt0;
        // A value below 2^1023 converts to a finite double.
        if (log2 < Double.MAX_EXPONENT) { // fits in a double
            sqrt0 = sqrtApprox(x);
        } else {
            // Shift x down by an even amount (keeping about 52 fraction bits of a double),
            // then shift the approximate root back up by half of it.
            int shift = (log2 - 52) & ~1;
            BigInteger xOver2n = x.shiftRight(shift);
            sqrt0 = sqrtApprox(xOver2n).shiftLeft(shift >> 1);
        }
        // If one Newton step leaves the guess unchanged, it is already the answer.
        BigInteger sqrt1 = sqrt0.add(x.divide(sqrt0)).shiftRight(1);
        if (sqrt0.equals(sqrt1)) {
            return sqrt0;
        }
        do {
            sqrt0 = sqrt1;
            sqrt1 = sqrt0.add(x.divide(sqrt0)).shiftRight(1);
        } while (sqrt1.compareTo(sqrt0) < 0);
        return sqrt0;
    }
}
