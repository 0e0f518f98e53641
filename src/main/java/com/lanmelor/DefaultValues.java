/*
 * Holds a single mutable static int, starting at 1, that any code can read or overwrite.
 */
package com.lanmelor;

public abstract class DefaultValues {

    public static int value = 1;
}
