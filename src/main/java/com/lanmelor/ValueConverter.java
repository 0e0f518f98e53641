/*
 * Adds produce, taking no input, and transform, mapping one value.
 */
package com.lanmelor;

public interface ValueConverter extends BaseConverter {

    Object produce();

    Object transform(Object input);
}
