/*
 * Runtime-retained annotation on type uses and type parameters, repeatable through
 * TypeTagContainer; its strings are marked as Java expressions for the Checker Framework.
 */
package com.lanmelor;

import java.lang.annotation.Repeatable;

import org.checkerframework.framework.qual.JavaExpression;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Repeatable(TypeTagContainer.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface TypeTags2 {

    @JavaExpression
    String[] value();
}
