/*
 * A Checker Framework type qualifier, retained at runtime, for type uses and type parameters.
 * @SubtypeOf({}) places it at the top of its hierarchy, @DefaultQualifierInHierarchy applies it to
 * unannotated types, and @InvisibleQualifier keeps it out of diagnostics.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf({})
@InvisibleQualifier
@DefaultQualifierInHierarchy
public @interface TypeParameterMarker
{ }
