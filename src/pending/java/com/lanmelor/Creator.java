package com.lanmelor;

/**
 * Makes an object from the arguments its caller has at hand.
 */
public interface Creator<T> {
    T create(Object... args);
}
