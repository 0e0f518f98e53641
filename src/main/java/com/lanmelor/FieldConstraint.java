/*
 * Runtime-visible class annotation, inherited by subclasses, that declares an array of field names
 * and a separate array of minimum lengths, both readable through reflection.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface FieldConstraint {

    /**
     * 字段
     */
    String[] field();

    /**
     * 字段的最小长度
     */
    int[] minLen();
}
