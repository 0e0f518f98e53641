/*
 * Checks two values against two bounds with a bitmask. Each 4-bit group of flags selects which
 * comparison results are accepted for one value/bound pair. verifyAllConditions fails at the first
 * group whose result is not accepted.
 */
package com.lanmelor;

/**
 * {@code FlagMatcher}类将两个值分别与一对边界值比较，并根据掩码标志判断比较结果是否满足要求。
 *
 */
public class FlagMatcher {
    public int valueEnd;
    public int valueStart;
    public int boundEnd;
    public int boundStart;

    /**
     * 掩码标志，每4位对应一组比较。
     */
    public int flags = 0;

    /**
     * 基于整数值的顺序进行比较，并返回它们的关系。
     *
     * @param x 第一个整数值。
     * @param y 第二个整数值。
     * @return 表示比较结果的值：
     * 1 表示 x > y，
     * 2 表示 x == y，
     * 4 表示 x < y。
     */
    public int checkComparison(int x, int y) {
        if (x > y) {
            return 1;
        } else if (x == y) {
            return 2;
        } else {
            return 4;
        }
    }

    /**
     * 通过比较字段值与掩码标志来评估所有验证条件。
     *
     * @return 如果所有验证条件满足或未请求任何条件，则返回 {@code true}；如果任一验证条件失败，则返回 {@code false}。
     */
    public boolean verifyAllConditions() {
        // Bits 0-2 cover valueStart against boundStart. For example, flags 0x3 accepts greater or
        // equal, so valueStart 5 with boundStart 5 gives cmp 2 and passes. A group whose bits are
        // zero is skipped.
        if ((flags & 0x7) != 0) {
            int cmp = checkComparison(valueStart, boundStart);
            if ((flags & cmp) == 0) {
                return false;
            }
        }

        if ((flags & 0x70) != 0) {
            int cmp = checkComparison(valueStart, boundEnd);
            // Shifting cmp by 4 lines it up with bits 4-6; the later groups shift by 8 and 12.
            if ((flags & (cmp << 4)) == 0) {
                return false;
            }
        }

        if ((flags & 0x700) != 0) {
            int cmp = checkComparison(valueEnd, boundStart);
            if ((flags & (cmp << 8)) == 0) {
                return false;
            }
        }

        if ((flags & 0x7000) != 0) {
            int cmp = checkComparison(valueEnd, boundEnd);
            if ((flags & (cmp << 12)) == 0) {
                return false;
            }
        }

        return true;
    }
}
