/*
 * Provides a static method that takes no arguments and does nothing.
 */
package com.lanmelor;

public final class NoOpHolder3 {

    public static void noOp() {
    }
}
