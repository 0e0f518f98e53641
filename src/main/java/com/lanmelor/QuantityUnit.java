package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;
import org.checkerframework.checker.units.qual.UnitsMultiple;

/**
 * Unit annotation for a milli-prefixed quantity.
 */
@Documented
@UnitsMultiple(prefix = Prefix.milli, quantity = BaseUnit.class)
@Target({ ElementType.TYPE_USE, ElementType.TYPE_PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@SubtypeMarker(TypeUseAnnotation.class)
public @interface QuantityUnit {
}
