/*
 * Static wrappers around ObjectAnimator factories, usable from API 21 on. The path forms animate
 * two int or float properties, given as Property objects or as names, along a Path: the first
 * property takes the path's x and the second its y. The argb forms animate a color property
 * through the given colors using ARGB interpolation.
 */
package com.lanmelor;

import androidx.annotation.RequiresApi;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

@RequiresApi(21)
public class PathAnimators {

    public static <T> ObjectAnimator createIntPathAnimator(T target, Property<T, Integer> property, Property<T, Integer> property2, Path path) {
        return ObjectAnimator.ofInt(target, property, property2, path);
    }
    /**
     * Names are resolved to setter methods on the target, so "x" resolves to setX.
     */
    public static ObjectAnimator createIntPathAnimatorByName(Object target, String propertyName, String propertyName2, Path path) {
        return ObjectAnimator.ofInt(target, propertyName, propertyName2, path);
    }

    public static ObjectAnimator createFloatPathAnimatorByName(Object target, String propertyName, String propertyName2, Path path) {
        return ObjectAnimator.ofFloat(target, propertyName, propertyName2, path);
    }

    public static <T> ObjectAnimator createFloatPathAnimator(T target, Property<T, Float> property, Property<T, Float> property2, Path path) {
        return ObjectAnimator.ofFloat(target, property, property2, path);
    }

    /**
     * values needs at least one color. With only one, it is the end value and the start is read
     * from the property's current value.
     */
    public static <T> ObjectAnimator createArgbAnimator(T target, Property<T, Integer> colorProperty, int... values) {
        return ObjectAnimator.ofArgb(target, colorProperty, values);
    }
    public static ObjectAnimator createArgbAnimatorByName(Object target, String propertyName, int... values) {
        return ObjectAnimator.ofArgb(target, propertyName, values);
    }
}
