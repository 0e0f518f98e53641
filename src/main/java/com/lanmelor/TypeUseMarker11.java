/*
 * Declares a source-only Checker Framework qualifier for type uses and type parameters. The empty
 * SubtypeOf makes it the top of its hierarchy, it is that hierarchy's default, and it is hidden in
 * printed types.
 */
package com.lanmelor;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;

@SubtypeOf({})
@InvisibleQualifier
@DefaultQualifierInHierarchy
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker11 {}
