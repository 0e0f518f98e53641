/*
 * Declares a Checker Framework type qualifier that is a subtype of both ParentQualifier and
 * AlternateParentQualifier and is applied by default to explicitly written lower and upper bounds;
 * it is kept at runtime.
 */
package com.lanmelor;

import org.checkerframework.framework.qual.DefaultFor;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@SubtypeOf({ParentQualifier.class, AlternateParentQualifier.class})
@DefaultFor({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Retention(RetentionPolicy.RUNTIME)
@Target({
        ElementType.TYPE_USE,
        ElementType.TYPE_PARAMETER,
})
public @interface BoundsAnnotation {

}
