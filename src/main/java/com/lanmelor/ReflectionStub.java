/*
 * The constructor and invoke both throw IllegalStateException at once, so calling either one
 * always fails.
 */
package com.lanmelor;

public class ReflectionStub {
    private ReflectionStub(Object... args) {
        throw new IllegalStateException("Failed to new a instance");
    }

    private static Object invoke(Object... args) {
        throw new IllegalStateException("Failed to invoke the method");
    }
}
