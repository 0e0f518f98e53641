package com.lanmelor;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function1;

/**
 * Builds the copier of an exception class: given a cause, it makes a new exception of that class
 * carrying the cause (and its message where the class takes one), or null when the class has no
 * public constructor it can use or the constructor fails.
 */
public final class ExceptionConstructors {
    private ExceptionConstructors() {
    }

    public static Function1<Throwable, Throwable> create(final Class<? extends Throwable> exceptionClass) {
        return new Function1<Throwable, Throwable>() {
            @Override
            public Throwable invoke(Throwable cause) {
                try {
                    for (Constructor<?> ctor : exceptionClass.getConstructors()) {
                        Class<?>[] p = ctor.getParameterTypes();
                        if (p.length == 2 && p[0] == String.class && p[1] == Throwable.class) {
                            return (Throwable) ctor.newInstance(cause.getMessage(), cause);
                        }
                    }
                    for (Constructor<?> ctor : exceptionClass.getConstructors()) {
                        Class<?>[] p = ctor.getParameterTypes();
                        if (p.length == 1 && p[0] == Throwable.class) {
                            return (Throwable) ctor.newInstance(cause);
                        }
                    }
                    for (Constructor<?> ctor : exceptionClass.getConstructors()) {
                        Class<?>[] p = ctor.getParameterTypes();
                        if (p.length == 1 && p[0] == String.class) {
                            return ((Throwable) ctor.newInstance(cause.getMessage())).initCause(cause);
                        }
                    }
                    for (Constructor<?> ctor : exceptionClass.getConstructors()) {
                        if (ctor.getParameterTypes().length == 0) {
                            return ((Throwable) ctor.newInstance()).initCause(cause);
                        }
                    }
                } catch (Exception | LinkageError ignored) {
                    // no usable copy
                }
                return null;
            }
        };
    }
}
