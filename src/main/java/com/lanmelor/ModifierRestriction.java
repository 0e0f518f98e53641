/*
 * Marker for methods that Error Prone rejects when they are also public, private, static or final;
 * it is kept in class files but not at runtime, and shows in Javadoc.
 */
package com.lanmelor;

import com.google.errorprone.annotations.Modifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import com.google.errorprone.annotations.IncompatibleModifiers;

@IncompatibleModifiers(modifier = {
        Modifier.PUBLIC,
        Modifier.PRIVATE,
        Modifier.STATIC,
        Modifier.FINAL
})
@Retention(RetentionPolicy.CLASS)
@Target({
        ElementType.METHOD
})
@Documented
public @interface ModifierRestriction {
}
