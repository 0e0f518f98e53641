/*
 * A runtime-retained annotation for type uses and type parameters, as in List<@TypeUseMarker7
 * String>, with an empty AnnotationGroup.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@ModuleMarker
@ApiMarker
@AnnotationGroup({})
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseMarker7 {}
