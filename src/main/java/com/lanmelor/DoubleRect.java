/*
 * Immutable holder of four double coordinates, with one getter per field.
 */
package com.lanmelor;

/**
 * Rectangle given by its left, top, right and bottom coordinates.
 */
public final class DoubleRect {
    public final double left;

    public final double top;

    public final double getTop() {
        return this.top;
    }

    public final double right;

    public final double getLeft() {
        return this.left;
    }

    public final double bottom;

    public final double getBottom() {
        return this.bottom;
    }

    public final double getRight() {
        return this.right;
    }

    /**
     * Stores the arguments as given; nothing checks that left is at most right or top at most
     * bottom.
     */
    public DoubleRect(double left, double top, double right, double bottom) {
        super();
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
