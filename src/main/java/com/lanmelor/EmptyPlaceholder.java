/*
 * Declares an empty final class that carries no state or behavior.
 */
package com.lanmelor;

/**
 * Final blocks subclassing, and the implicit public no-argument constructor still allows
 * instances.
 */
public final class EmptyPlaceholder {
}
