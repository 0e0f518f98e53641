/*
 * A method annotation whose class value is kept at runtime, so reflection can read it.
 */
package com.lanmelor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodHandlerFor {

    Class<?> value();
}
