/*
 * Runtime annotation for type uses and type parameters, carrying a string array that defaults to
 * empty.
 */
package com.lanmelor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于指定值
 */
@QualifierMarker
@TypeHierarchy({})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE,ElementType.TYPE_PARAMETER})

public @interface TypeTags{
    String[] value() default { };

}
