/*
 * Immutable holder of a start, end and step float; the getters return the fields as set, and
 * nothing checks their order or sign.
 */
package com.lanmelor;

/**
 * 三个浮点数的不可变组合
 */
public final class FloatTriple {
    public final float start;
    public final float end;
    public final float step;

    public FloatTriple(float start, float end, float step) {
        this.start = start;
        this.end = end;
        this.step = step;
    }

    public float getEnd() {
        return end;
    }

    public float getStep() {
        return step;
    }

    public float getStart() {
        return start;
    }

}
