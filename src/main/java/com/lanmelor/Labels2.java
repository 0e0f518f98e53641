package com.lanmelor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Attaches a list of string labels to a class.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Labels2 {

	/**
	 * Defaults to an empty array, so the annotation may be applied without arguments.
	 */
	String[] value() default {};
}
