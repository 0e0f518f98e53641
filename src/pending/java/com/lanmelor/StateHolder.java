package com.lanmelor;

/**
 * Holds one Transform that is set at construction and never reassigned.
 */
public class StateHolder {

    public final Transform TRANSFORM;

    public StateHolder(Transform transform) {
        this.TRANSFORM = transform;
    }
}
