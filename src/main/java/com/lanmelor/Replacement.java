/*
 * Field annotation kept at runtime. Its three strings, subsequence, from and to, are each marked
 * as a Java expression for the Checker Framework.
 */
package com.lanmelor;

import org.checkerframework.framework.qual.JavaExpression;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Replacement {
    @JavaExpression
    String subsequence();

    @JavaExpression
    String from();

    @JavaExpression
    String to();

}
