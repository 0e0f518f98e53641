/*
 * Checker Framework type qualifier, kept at runtime, that carries a unit prefix (Prefix.one by
 * default) and sits under UnitQuantity in the qualifier hierarchy.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

@ParentQualifier(UnitQuantity.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface UnitPrefixed {
    Prefix value() default Prefix.one;
}
