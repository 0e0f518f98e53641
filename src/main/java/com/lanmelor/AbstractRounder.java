package com.lanmelor;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;

import java.math.RoundingMode;

/**
 * 按指定舍入模式将数值转换为 double
 */
@GwtCompatible
@ThreadSafeAnnotation
@MarkerAnnotation2
public abstract class AbstractRounder<X extends Number & Comparable<X>> {

    /**
     * round steps at most one ulp away from this result, so it relies on the result being x itself
     * or a double next to x; an infinite result is read as overflow.
     */
    public abstract double toDouble(X x);

    /**
     * round calls this with UNNECESSARY on a finite z and expects an exact value back; it also
     * calls it with CEILING and FLOOR on the neighbour doubles.
     */
    public abstract X fromDouble(double doub, RoundingMode mode);

    public abstract int signum(X x);

    public abstract X subtract(X x, X y);

    /**
     * 返回四舍五入为{@code double}的元素
     *
     * @param x    The element to round
     * @param mode The mode to use to round
     * @return The rounded {@code x} as a {@code double}
     * @throws ArithmeticException if {@code mode == UNNECESSARY} and {@code x} cannot be
     *                             rounded to a single {@code double} precisely
     */
    public final double round(X x, RoundingMode mode) {
        Preconditions.checkNotNull(x, "x");
        Preconditions.checkNotNull(mode, "mode");
        double z = toDouble(x);
        // An infinite z means x lies beyond the double range, so no neighbour comparison is
        // possible and each mode picks its limit directly.
        boolean roundArbitrarily = Double.isInfinite(z);
        switch (mode) {
            case DOWN:
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
                if (roundArbitrarily) {
                    // These modes never round out to infinity: a huge negative x under HALF_UP
                    // gives -1 * MAX_VALUE.
                    return signum(x) * Double.MAX_VALUE;
                }
                break;
            case UP:
                if (roundArbitrarily) {
                    return z;
                }
                break;
            case FLOOR:
                if (roundArbitrarily) {
                    // FLOOR pulls positive overflow down to MAX_VALUE but leaves negative overflow
                    // at negative infinity; CEILING below mirrors this.
                    return z == Double.POSITIVE_INFINITY
                            ? Double.MAX_VALUE : Double.NEGATIVE_INFINITY;
                }
                break;
            case CEILING:
                if (roundArbitrarily) {
                    return z == Double.POSITIVE_INFINITY
                            ? Double.POSITIVE_INFINITY : -Double.MAX_VALUE;
                }
                break;
            case UNNECESSARY:
                if (roundArbitrarily) {
                    throw new ArithmeticException(x + " cannot be represented precisely as a double");
                }
                break;
            default:
                break;
        }
        // Because this back-conversion is exact, the comparison shows whether z undershot x
        // (positive), overshot it (negative) or hit it (zero).
        X roundedInput = fromDouble(z, RoundingMode.UNNECESSARY);
        int cmpXToRoundedInput = x.compareTo(roundedInput);
        switch (mode) {
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP: {
                double roundFloor;
                double roundCeiling;
                X roundFloorX;
                X roundCeilingX;
                // When x is at or above z, z is the lower neighbour and the next double up is the
                // upper one.
                if (cmpXToRoundedInput >= 0) {
                    roundFloor = z;
                    roundCeiling = Math.nextUp(z);
                    // z is MAX_VALUE here, and stepping up would reach infinity, so z is kept.
                    if (roundCeiling == Double.POSITIVE_INFINITY) {
                        return roundFloor;
                    }
                    roundFloorX = roundedInput;
                    roundCeilingX = fromDouble(roundCeiling, RoundingMode.CEILING);
                } else {
                    roundCeiling = z;
                    roundFloor = Math.nextDown(z);
                    if (roundFloor == Double.NEGATIVE_INFINITY) {
                        return roundCeiling;
                    }
                    roundFloorX = fromDouble(roundFloor, RoundingMode.FLOOR);
                    roundCeilingX = roundedInput;
                }
                // Both distances are measured in X, so a tie is detected exactly rather than in
                // double arithmetic.
                X diffFloor = subtract(x, roundFloorX);
                X diffCeiling = subtract(roundCeilingX, x);
                int cmpFloor = diffFloor.compareTo(diffCeiling);
                if (cmpFloor < 0) {
                    return roundFloor;
                } else if (cmpFloor > 0) {
                    return roundCeiling;
                }
                switch (mode) {
                    case HALF_EVEN:
                        // 最低位为1表示尾数为奇数
                        long bits = Double.doubleToRawLongBits(roundFloor);
                        // An odd mantissa in the lower neighbour means the upper neighbour is
                        // even. For example, a tie between 1.0, whose low bit is 0, and the double
                        // after it returns 1.0.
                        return (bits & 1) != 0 ? roundCeiling : roundFloor;
                    case HALF_DOWN:
                        // Ties go toward zero: for a negative x the upper neighbour is nearer
                        // zero.
                        return signum(x) < 0 ? roundCeiling : roundFloor;

                    case HALF_UP:
                        return signum(x) >= 0 ? roundCeiling : roundFloor;
                    default:
                        throw new AssertionError("impossible");
                }
            }
            case UP:
                if (signum(x) >= 0) {
                    // UP moves away from zero: a positive x that z undershot takes the next double
                    // up.
                    return cmpXToRoundedInput > 0 ? Math.nextUp(z) : z;
                } else {
                    return cmpXToRoundedInput < 0 ? Math.nextDown(z) : z;
                }
            case DOWN:
                if (signum(x) >= 0) {
                    // DOWN moves toward zero: a positive x that z overshot takes the next double
                    // down.
                    return cmpXToRoundedInput < 0 ? Math.nextDown(z) : z;
                } else {
                    return cmpXToRoundedInput > 0 ? Math.nextUp(z) : z;
                }
            case FLOOR:
                return cmpXToRoundedInput < 0 ? Math.nextDown(z) : z;
            case CEILING:
                return cmpXToRoundedInput > 0 ? Math.nextUp(z) : z;
            case UNNECESSARY:
                // Checks that z equals x exactly before returning it.
                Preconditions2.checkArgument(cmpXToRoundedInput == 0);
                return z;
            default:
                throw new AssertionError("impossible");
        }
    }
}
