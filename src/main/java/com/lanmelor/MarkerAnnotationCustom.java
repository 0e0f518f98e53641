package com.lanmelor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker of the copied library code for its own build tooling; no effect at run time.
 */
@Retention(RetentionPolicy.CLASS)
public @interface MarkerAnnotationCustom {}
