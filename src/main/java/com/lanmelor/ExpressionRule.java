/*
 * Checker Framework conditional postcondition with an LTLengthOf fact. When the annotated method
 * or constructor returns result, each expression is known to be less than the length of every
 * targetValue sequence, optionally after adding offset. The rule can be repeated through the
 * nested container.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.index.qual.LTLengthOf;
import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.QualifierArgument;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(ExpressionRule.ExpressionRuleContainer.class)
@ConditionalPostconditionAnnotation(qualifier = LTLengthOf.class)
@InheritedAnnotation
@Documented
public @interface ExpressionRule {
    String[] expression();

    // Passed to LTLengthOf as its offset argument; empty means no offset.
    @JavaExpression
    @QualifierArgument("offset")
    String[] offset() default {};

    boolean result();

    // Passed to LTLengthOf as its value argument.
    @JavaExpression
    @QualifierArgument("value")
    String[] targetValue();

    // Holds the rules when the annotation is repeated on one member.
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @ConditionalPostconditionAnnotation(qualifier = LTLengthOf.class)
    @InheritedAnnotation
    @Documented
    @interface ExpressionRuleContainer {
        ExpressionRule[] value();
    }
}
