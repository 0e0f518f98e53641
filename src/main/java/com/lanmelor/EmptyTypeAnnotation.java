/*
 * Declares a Checker Framework qualifier with no supertypes, so it heads its own hierarchy; the
 * null literal and the Void type get it by default, and it can mark type uses and type parameters
 * with runtime retention.
 */
package com.lanmelor;

import org.checkerframework.framework.qual.DefaultFor;

import org.checkerframework.framework.qual.QualifierForLiterals;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;

@SubtypeOf({})
@QualifierForLiterals(LiteralKind.NULL)
@DefaultFor(types = {Void.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface EmptyTypeAnnotation {
}
