/*
 * Utility class whose single static method does nothing.
 */
package com.lanmelor;

public final class Helpers {
    public static void doNothing() {
    }
}
