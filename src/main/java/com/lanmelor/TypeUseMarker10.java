/*
 * A Checker Framework type qualifier for type uses and type parameters, declared as a subtype of
 * PrimaryQualifier and SecondaryQualifier and kept at runtime.
 */
package com.lanmelor;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf({PrimaryQualifier.class, SecondaryQualifier.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker10 {
}
