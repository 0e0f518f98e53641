/*
 * Declares a Checker Framework type qualifier that is kept at runtime and placed on type uses and
 * type parameters, and that is applied by default to upper and lower bounds wherever the type is
 * Void.
 */
package com.lanmelor;

import org.checkerframework.framework.qual.DefaultFor;

import org.checkerframework.framework.qual.AnnotatedFor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@AnnotatedFor({})
@TypeQualifier
@DefaultFor(types = {Void.class}, value = {TypeUseLocation.UPPER_BOUND, TypeUseLocation.LOWER_BOUND})
public @interface CheckerQualifier {
}
