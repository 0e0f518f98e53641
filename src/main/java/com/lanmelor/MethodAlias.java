/*
 * A method annotation, kept in class files but not at runtime, that carries a list of string
 * names.
 */
package com.lanmelor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface MethodAlias {
    String[] value();
}
