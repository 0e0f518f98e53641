package com.lanmelor;

/**
 * Converts a value to its string representation.
 */
public interface ValueFormatter<T> {

    /**
     * Returns the string representation of the given value.
     */
    String convert(T value);
}
