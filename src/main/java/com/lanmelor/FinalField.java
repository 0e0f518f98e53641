/*
 * Runtime-visible marker for fields; Error Prone's RequiredModifiers check flags any annotated
 * field that is not declared final.
 */
package com.lanmelor;

import com.google.errorprone.annotations.RequiredModifiers;

import com.google.errorprone.annotations.Modifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
// 元注解
@Retention(RetentionPolicy.RUNTIME)
@RequiredModifiers(modifier = Modifier.FINAL)
public @interface FinalField {
}
