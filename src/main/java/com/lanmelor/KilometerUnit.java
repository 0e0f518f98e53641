/*
 * A Checker Framework units qualifier for lengths in kilometres: it is a subtype of Length, is
 * declared as the metre unit with the kilo prefix, can annotate type uses and type parameters, and
 * is kept at runtime.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.checker.units.qual.Length;
import org.checkerframework.checker.units.qual.UnitsMultiple;
import org.checkerframework.checker.units.qual.m;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(Length.class)
@UnitsMultiple(quantity = m.class, prefix = Prefix.kilo)
public @interface KilometerUnit {}
