/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.lanmelor;

public final class EmptyMarker {}
