/*
 * Marks a type so that, through TypeQualifierDefault, its fields, methods and parameters count as
 * Nonnull by default for tools that read JSR-305 qualifiers.
 */
package com.lanmelor;

import com.google.common.annotations.Beta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

@Beta
@Nonnull
@TypeQualifierDefault({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface NonNullByDefault3 {
}
