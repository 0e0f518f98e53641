/*
 * Declares a Checker Framework type qualifier for type uses and type parameters. It is kept at run
 * time, documented, and placed below BaseQualifier in the qualifier hierarchy.
 */
package com.lanmelor;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(value=RetentionPolicy.RUNTIME)
@SubtypeOf(value=BaseQualifier.class)
public @interface TypeUseAnnotation3 {
}
