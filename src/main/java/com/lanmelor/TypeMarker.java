/*
 * A runtime-retained type qualifier for type uses and type parameters; the empty SubtypeOf makes
 * it a top qualifier in its hierarchy.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.framework.qual.SubtypeOf;

@SubtypeOf({})
@ApiMarker
@ModuleMarker
@Documented
@Retention (RetentionPolicy.RUNTIME)
@Target ({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeMarker {
}
