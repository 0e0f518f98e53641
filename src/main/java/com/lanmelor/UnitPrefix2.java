package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;
import org.checkerframework.framework.qual.SubtypeOf;

/**
 * Unit qualifier carrying a {@link Prefix}; without an explicit value the prefix is
 * {@link Prefix#one}.
 */
@SubtypeOf(UnitQuantity.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface UnitPrefix2 {
    // With no explicit value, the unit is unscaled. Runtime retention keeps the prefix readable
    // through reflection.
    Prefix value() default Prefix.one;
}
