/*
 * Holds one shared default callback, an EmptyCallback built with a null argument.
 */
package com.lanmelor;

public abstract class Constants2 {
    public static final EmptyCallback defaultCallback =
            new EmptyCallback(null);

}
