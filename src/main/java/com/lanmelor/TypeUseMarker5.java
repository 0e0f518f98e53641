package com.lanmelor;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * A type-use annotation tied to QualifierBase through SubtypeOf. It has no members.
 */
@SubtypeOf(QualifierBase.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker5 {
}
