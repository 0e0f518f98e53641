/*
 * Annotation kept at runtime that pairs a qualifier annotation type with expression strings on
 * methods and constructors. Being repeatable, several can sit on one element, and the compiler
 * gathers them into the nested Container. @InheritedAnnotation lets overriding methods inherit it.
 */
package com.lanmelor;

import org.checkerframework.framework.qual.InheritedAnnotation;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@InheritedAnnotation
@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Repeatable(ExpressionQualifier.Container.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExpressionQualifier {
    Class<? extends Annotation> qualifier();

    String[] expression();

    @InheritedAnnotation
    @Documented
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @interface Container {
        ExpressionQualifier[] value();
    }
}
