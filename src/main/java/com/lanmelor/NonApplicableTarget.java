package com.lanmelor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Qualifier named by {@link NonApplicableMarker}'s group; it applies nowhere on its own. */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface NonApplicableTarget {
}
