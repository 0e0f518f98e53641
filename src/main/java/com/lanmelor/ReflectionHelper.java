package com.lanmelor;

import android.util.Log;

import java.lang.reflect.Method;

/** Calls a method that the SDK does not make public. */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    /** Calls target's no-argument method of that name (declared in its class or a superclass); defaultValue when that fails. */
    @SuppressWarnings("unchecked")
    public static <T> T callMethod(Object target, String methodName, T defaultValue) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName);
                method.setAccessible(true);
                return (T) method.invoke(target);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Exception e) {
                Log.w("ReflectionHelper", "Failed to invoke " + methodName, e);
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
