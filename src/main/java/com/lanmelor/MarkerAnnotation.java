/*
 * A documented annotation kept only in source, carrying QualifierAlias for TypeUseMarker.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@QualifierAlias(TypeUseMarker.class)
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({})
public @interface MarkerAnnotation {

}
