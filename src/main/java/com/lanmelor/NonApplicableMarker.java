/*
 * A runtime-retained marker annotation that AnnotationGroup ties to NonApplicableTarget. Its empty
 * @Target means it cannot be applied directly to any program element.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@ApiMarker
@AnnotationGroup(NonApplicableTarget.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface NonApplicableMarker {
}
