package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Hints at the code to use in place of the annotated method or constructor.
 */
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Documented
public @interface ReplacementHint {
    /**
     * gives the hint what method/class/field to use instead of
     */
    String replacement();

    /**
     * imports that need to be added for replacement to work
     */
    String[] imports() default {};

    /**
     * static imports that need to be added for replacement to work
     */
    String[] staticImports() default {};
}
