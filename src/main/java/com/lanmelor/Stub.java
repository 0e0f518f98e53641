package com.lanmelor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member of the copied library code whose type follows the nullness of its type
 * parameter; no effect at run time.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Stub {
}
