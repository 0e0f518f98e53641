/*
 * Holds a fixed public table of four float speed options.
 */
package com.lanmelor;

public final class SpeedOptions {

    static {
        new SpeedOptions();
    }

    public static final Float[] SPEEDS = {0.82f, 1.0f, 1.12f, 1.24f};
}
