package com.lanmelor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Meta-annotation of the copied type-qualifier annotations naming the related qualifier types; no effect at run time.
 */
@Retention(RetentionPolicy.CLASS)
public @interface QualifierAlias {
    Class<?>[] value() default {};
}
