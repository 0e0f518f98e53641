/*
 * Declares a Checker Framework type qualifier for type uses and type parameters. It sits below
 * ParentQualifier and RootQualifier in the qualifier hierarchy and is applied by default to
 * explicitly written upper and lower bounds.
 */
package com.lanmelor;

import org.checkerframework.framework.qual.DefaultFor;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf({ParentQualifier.class, RootQualifier.class})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultFor({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@ApiMarker
public @interface NullableTypeUse2 {
}
