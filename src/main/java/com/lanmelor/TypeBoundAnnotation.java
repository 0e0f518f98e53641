package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;

/**
 * Type-use annotation allowed only on explicitly written lower and upper bounds of wildcards and
 * type variables, kept at runtime, with no parent types.
 */
@SubtypeOf({})
@TargetLocations({
/** A lower bound explicitly written for a wildcard or type variable. */
TypeUseLocation.EXPLICIT_LOWER_BOUND,
/** An upper bound explicitly written for a wildcard or type variable. */
TypeUseLocation.EXPLICIT_UPPER_BOUND,
})
@InvisibleQualifier
@DefaultQualifierInHierarchy
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeBoundAnnotation {}
