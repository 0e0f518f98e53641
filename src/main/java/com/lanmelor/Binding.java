package com.lanmelor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import androidx.lifecycle.Lifecycle;

/**
 * Kept at runtime so reflection can read the Lifecycle.Event value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Binding {
    Lifecycle.Event value();
}
