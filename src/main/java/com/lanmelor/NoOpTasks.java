/*
 * run() has an empty body, so calling it has no effect.
 */
package com.lanmelor;

public final class NoOpTasks {
    public static void run() {
    }
}
