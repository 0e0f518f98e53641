/*
 * Marker annotation for methods, constructors and types, kept with default class-file retention.
 */
package com.lanmelor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@AnnotationMeta
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface Internal2 {
}
