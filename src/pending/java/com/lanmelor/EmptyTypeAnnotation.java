package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;

/**
 * A qualifier with no parents. Null literals and Void types default to it, and it is kept at
 * runtime.
 */
@QualifierParents({})
@LiteralQualifier(LiteralKind.NULL)
@DefaultQualifierFor(types = {Void.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface EmptyTypeAnnotation {
}
