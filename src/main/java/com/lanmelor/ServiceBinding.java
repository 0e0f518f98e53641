/*
 * Marker annotation with no members, kept at runtime, allowed on type uses and type parameters,
 * and naming ServiceBindingHandler in its @HandledBy annotation.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@HandledBy(ServiceBindingHandler.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ServiceBinding {
}
