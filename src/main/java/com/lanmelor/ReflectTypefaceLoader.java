/*
 * Builds a Typeface from one font family by calling Typeface's createFromFamiliesWithDefault
 * through reflection, with "sans-serif" as the fallback name. The lookup method resolves that
 * method for a given family class, and the create method wraps the single family in a one-element
 * array of that class before invoking it statically.
 */
package com.lanmelor;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatApi26Impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectTypefaceLoader extends TypefaceCompatApi26Impl {
    @Override
    protected Typeface createFromFamiliesWithDefault(Object family) {
        try {
            Object families = Array.newInstance(mFontFamily, 1);
            Array.set(families, 0, family);
            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, families, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked, so callers get a RuntimeException rather
            // than a null typeface.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> cls) throws NoSuchMethodException {
        // The parameter types must match exactly, an array of the family class, a String and two
        // ints; setAccessible lets invoke work even when the method is not public.
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}
