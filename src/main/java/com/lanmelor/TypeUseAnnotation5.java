/*
 * Declares a Checker Framework type qualifier that is a subtype of both ParentQualifier and
 * RootQualifier. It may be written only on explicit lower and upper bounds and is applied by
 * default to lower bounds. It is kept at runtime and can annotate type uses and type parameters.
 */
package com.lanmelor;

import org.checkerframework.framework.qual.TargetLocations;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.DefaultFor;

@SubtypeOf({ParentQualifier.class, RootQualifier.class})
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseAnnotation5 {
}
