package com.lanmelor;

import java.lang.annotation.Repeatable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type tags for type uses and type parameters; repeated uses are collected in {@link TagContainer}.
 */
@Repeatable(TagContainer.class)
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeTags3 {
     /**
      * Returns type tags.
      */
   @ValueElement
   String[] value();
}
