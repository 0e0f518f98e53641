/*
 * Checker Framework conditional postcondition for methods and constructors. When the annotated
 * member returns the value given by result, each expression listed in expression is taken to carry
 * the ExpressionQualifier qualifier. It is inherited by overriding methods, kept at runtime and
 * repeatable, and ExpressionRuleContainer collects several uses on one member.
 */
package com.lanmelor;

import org.checkerframework.framework.qual.InheritedAnnotation;

import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ConditionalPostconditionAnnotation(qualifier = ExpressionQualifier.class)
@InheritedAnnotation
@Target({ElementType.CONSTRUCTOR,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(ExpressionRule2.ExpressionRuleContainer.class)
@Documented
public @interface ExpressionRule2 {
    String[] expression();
    boolean result();
    @ConditionalPostconditionAnnotation(qualifier = ExpressionQualifier.class)
    @InheritedAnnotation
    @Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    @interface ExpressionRuleContainer {
        ExpressionRule2[] value();
    }
}
