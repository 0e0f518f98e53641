/*
 * Immutable key that combines two DataCharacter values, a GradientData and an inclusive flag, for
 * use in hash-based collections. equals and hashCode use only left, right and op, and both accept
 * nulls. Two keys that differ only in inclusive are therefore equal and hash alike.
 */
package com.lanmelor;

import com.google.zxing.oned.rss.DataCharacter;

public final class ExpressionKey {

    public final DataCharacter left;
    public final DataCharacter right;
    public final GradientData op;
    public final boolean inclusive;

    public ExpressionKey(DataCharacter left, DataCharacter right, GradientData op, boolean inclusive) {
        this.left = left;
        this.right = right;
        this.op = op;
        this.inclusive = inclusive;
    }

    public static int hashOf(Object o) {
        return (o == null) ? 0 : o.hashCode();
    }

    public static boolean equalsNullSafe(Object o1, Object o2) {
        return (o1 == null) ? (o2 == null) : o1.equals(o2);
    }

    public boolean isInclusive() {
        return inclusive;
    }

    public DataCharacter getRight() {
        return right;
    }

    public DataCharacter getLeft() {
        return left;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ExpressionKey)) {
            return false;
        }
        final ExpressionKey o = (ExpressionKey) other;
        return equalsNullSafe(left, o.left)
                && equalsNullSafe(right, o.right)
                && equalsNullSafe(op, o.op);
    }

    @Override
    public int hashCode() {
        // XOR of the three hashes is unchanged when left and right are swapped, so those two keys
        // collide, although equals still tells them apart.
        return hashOf(left) ^ hashOf(right) ^ hashOf(op);
    }

    public boolean isRightNull() {
        return right == null;
    }

    @Override
    public String toString() {
        // A null left or right prints as "null" through string concatenation; op is checked first
        // because getTag is called on it.
        return "[ " + left + " , " + right + " : " + (op == null ? "null" : op.getTag()) + " ]";
    }
    public GradientData getOp() {
        return op;
    }
}
