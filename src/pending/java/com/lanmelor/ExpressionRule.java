package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Can appear several times on one method or constructor; the repeats are gathered into
 * ExpressionRuleContainer and kept at runtime.
 */
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(ExpressionRule.ExpressionRuleContainer.class)
@QualifiedCondition(qualifier = OffsetQualifier.class)
@ConditionMarker
@Documented
public @interface ExpressionRule {
    String[] expression();

    // Empty by default, so offset can be left out.
    @Description
    @ArgumentName("offset")
    String[] offset() default {};

    boolean result();

    @Description
    @ArgumentName("value")
    String[] targetValue();

    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @Retention(RetentionPolicy.RUNTIME)
    @QualifiedCondition(qualifier = OffsetQualifier.class)
    @ConditionMarker
    @Documented
    @interface ExpressionRuleContainer {
        // The container needs the same targets and retention, or Java rejects the @Repeatable
        // link.
        ExpressionRule[] value();
    }
}
