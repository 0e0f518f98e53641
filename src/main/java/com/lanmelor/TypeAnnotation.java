/*
 * Defines a documented annotation kept at runtime, for type parameters and type uses, tagged with
 * RepeatContainer naming TypeTags2.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@RepeatContainer(TypeTags2.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAnnotation {
}
