/*
 * Holds two int style constants, 1 and 2.
 */
package com.lanmelor;

public final class ShakeStyles {

    public static final int STYLE_WHITE = 1;
    public static final int STYLE_BLACK = 2;

}
