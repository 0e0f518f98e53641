/*
 * A Checker Framework type qualifier for lengths, declared as a subtype of Length, kept at runtime
 * and usable on type uses and type parameters.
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

@SubtypeOf(Length.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface UnitPrefix {
    // When the prefix is omitted it defaults to Prefix.one, the unprefixed unit.
    Prefix value() default Prefix.one;
}
