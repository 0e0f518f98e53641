package com.lanmelor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a copied collection type whose element types are non-null unless annotated otherwise; no
 * effect at run time.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ElementsNonNull {
}
