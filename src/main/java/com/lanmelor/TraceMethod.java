/*
 * Documented method annotation that is itself marked with TraceMarker and kept at runtime, so
 * reflection can read it.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@TraceMarker
@Retention(RetentionPolicy.RUNTIME)
public @interface TraceMethod {
}
