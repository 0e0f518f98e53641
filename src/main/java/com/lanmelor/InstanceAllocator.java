package com.lanmelor;

import java.lang.reflect.Modifier;

/**
 * Makes an instance of a class without the usual constructor call.
 */
public abstract class InstanceAllocator {

    public abstract <T> T newInstance(Class<T> clazz) throws Exception;

    /**
     * Interfaces and abstract classes have no instances to make.
     */
    public static void verifyType(Class<?> clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated: " + clazz.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated: " + clazz.getName());
        }
    }
}
