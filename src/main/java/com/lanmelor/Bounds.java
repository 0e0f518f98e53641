/*
 * Holds four immutable int edges of a rectangle, each with a getter.
 */
package com.lanmelor;

public final class Bounds {

    public final int bottom;
    public final int left;
    public final int right;

    public final int top;

    /**
     * Arguments come in top, left, bottom, right order, which differs from the field order.
     */
    public Bounds(int t, int l, int b, int r) {
        bottom = b;
        left = l;
        right = r;
        top = t;
    }

    public int getRight() {
        return right;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }
}
