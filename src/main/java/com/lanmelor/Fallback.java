package com.lanmelor;

/**
 * A fallback value to use when nothing better is at hand; Defaults.DEFAULT is the one with no value.
 */
public class Fallback {
    public final Object value;

    public Fallback(Object value) {
        this.value = value;
    }
}
