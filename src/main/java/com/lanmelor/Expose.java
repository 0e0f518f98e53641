/*
 * Declares a field annotation, kept at runtime, with two boolean flags, serialize and deserialize,
 * both true unless set otherwise.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Expose {

    boolean serialize() default true;

    boolean deserialize() default true;
}
