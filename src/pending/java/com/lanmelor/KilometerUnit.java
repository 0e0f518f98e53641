package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.units.qual.Prefix;

/**
 * Runtime type annotation for the kilo-prefixed multiple of QuantityType.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@UnitDefinition(UnitType.class)
@UnitMultiple(quantity = QuantityType.class, prefix = Prefix.kilo)
public @interface KilometerUnit {}
